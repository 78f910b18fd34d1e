package com.meldeVex.activity.newLoginFlow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimezoneModel {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private ArrayList<TimezoneData> data;

    public String getMessage() {
        return message;
    }

    public ArrayList<TimezoneData> getData() {
        return data;
    }
}
