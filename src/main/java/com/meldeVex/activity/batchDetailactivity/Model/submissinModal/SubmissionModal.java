package com.meldeVex.activity.batchDetailactivity.Model.submissinModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubmissionModal {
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
        @SerializedName("assignmentDetails")
        private AssignmentDetails assignmentDetails;
        @Expose
        @SerializedName("submissionDetails")
        private ArrayList<SubmissionDetail> submissionDetails;

        public AssignmentDetails getAssignmentDetails() {
            return assignmentDetails;
        }

        public ArrayList<SubmissionDetail> getSubmissionDetails() {
            return submissionDetails;
        }
    }
}
