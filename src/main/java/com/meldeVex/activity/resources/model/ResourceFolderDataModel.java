/*
 * Gson payload of a folder listing, holding the "folders" and "objects" lists. Gson leaves a list
 * null when its key is missing from the JSON.
 */
package com.meldeVex.activity.resources.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResourceFolderDataModel {
    @Expose
    @SerializedName("folders")
    private ArrayList<Folder> folders;
    @Expose
    @SerializedName("objects")
    private ArrayList<ResourceObject> objects;

    public ArrayList<Folder> getFolders() {
        return folders;
    }

    public ArrayList<ResourceObject> getObjects() {
        return objects;
    }
}
