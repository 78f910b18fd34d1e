/*
 * The envelope for an assignment's submission screen. It pairs the assignment's details with the
 * list of past submissions in one data object.
 */
package com.meldeVex.activity.batchDetailactivity.Model.submissinModal;

import com.meldeVex.repository.Model.GeneralResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubmissionModal extends GeneralResponse<SubmissionModal.Data> {
    public static class Data {
        @Expose
        @SerializedName("assignmentDetails")
        private AssignmentDetails assignmentDetails;
        /**
         * Null rather than empty when the key is missing.
         */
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
