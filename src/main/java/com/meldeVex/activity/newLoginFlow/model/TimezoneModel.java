/*
 * Answer model whose data is a list of time zones.
 */
package com.meldeVex.activity.newLoginFlow.model;

import com.meldeVex.repository.Model.GeneralResponse;

import java.util.ArrayList;

public class TimezoneModel extends GeneralResponse<ArrayList<TimezoneData>> {
}
