/*
 * Holds one assignment's id and title as read from JSON. It is Serializable so it can travel as an
 * Intent extra to AssaignmentDetailActivity.
 */
package com.meldeVex.activity.batchDetailactivity.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssaignmentData implements Serializable {
    @Expose
    @SerializedName("assignmentId")
    private String assignmentId;
    @Expose
    @SerializedName("title")
    private String title;

    public String getAssignmentId() {
        return assignmentId;
    }

    public String getTitle() {
        return title;
    }
}
