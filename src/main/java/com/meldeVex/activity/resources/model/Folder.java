/*
 * Gson model for one folder entry. MoveResourceFolderFragment parses a list of these with a plain
 * new Gson(), which ignores @Expose, so only the @SerializedName keys matter there.
 */
package com.meldeVex.activity.resources.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Folder {
    @Expose
    @SerializedName("folderId")
    private String folderId;
    @Expose
    @SerializedName("folderUserId")
    private String folderUserId;
    @Expose
    @SerializedName("folderName")
    private String folderName;

    public String getFolderId() {
        return folderId;
    }

    public String getFolderUserId() {
        return folderUserId;
    }

    public String getFolderName() {
        return folderName;
    }
}
