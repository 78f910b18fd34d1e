/*
 * One past submission of an assignment: the submitted text and its created value, both kept as the
 * strings the server sends.
 */
package com.meldeVex.activity.batchDetailactivity.Model.submissinModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmissionDetail {
    @Expose
    @SerializedName("submission")
    private String submission;
    @Expose
    @SerializedName("created")
    private String created;

    public String getSubmission() {
        return submission;
    }

    public String getCreated() {
        return created;
    }
}
