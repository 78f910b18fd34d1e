package com.meldeVex.activity.resources.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceFolderModel {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private ResourceFolderDataModel data;

    public String getMessage() {
        return message;
    }

    public ResourceFolderDataModel getData() {
        return data;
    }
}
