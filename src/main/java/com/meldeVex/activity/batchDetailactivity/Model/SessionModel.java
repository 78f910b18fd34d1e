package com.meldeVex.activity.batchDetailactivity.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SessionModel {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private ArrayList<SessionData> data;

    public String getMessage() {
        return message;
    }

    public ArrayList<SessionData> getData() {
        return data;
    }
}
