package com.meldeVex.activity.batchDetailactivity.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResourceModel {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("folders")
        private ArrayList<ResourceInnerData> folders;
        @Expose
        @SerializedName("objects")
        private ArrayList<ResourceFileModal> objects;

        public ArrayList<ResourceInnerData> getFolders() {
            return folders;
        }

        public ArrayList<ResourceFileModal> getObjects() {
            return objects;
        }
    }
}
