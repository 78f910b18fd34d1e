package com.meldeVex.activity.batchDetailactivity.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceInnerData {
    @Expose
    @SerializedName("folderId")
    private String folderId;
    @Expose
    @SerializedName("folderUserId")
    private String folderUserId;
    @Expose
    @SerializedName("folderName")
    private String folderName;
    @Expose
    @SerializedName("parent_folder_id")
    private String parent_folder_id;

    public String getFolderId() {
        return folderId;
    }

    public String getFolderUserId() {
        return folderUserId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getParent_folder_id() {
        return parent_folder_id;
    }
}
