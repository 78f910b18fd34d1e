/*
 * The envelope whose data is the list of sessions, read by Gson.
 */
package com.meldeVex.activity.batchDetailactivity.Model;

import com.meldeVex.repository.Model.GeneralResponse;

import java.util.ArrayList;

public class SessionModel extends GeneralResponse<ArrayList<SessionData>> {
}
