package com.meldeVex.activity.batchDetailactivity.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldeVex.activity.resources.model.Folder;

/** A folder of a batch's or course's resources, with the id of its link to the group. */
public class ResourceInnerData extends Folder {
    @Expose
    @SerializedName("parent_folder_id")
    private String parent_folder_id;

    public String getParent_folder_id() {
        return parent_folder_id;
    }
}
