/*
 * Shows the logged-in student's submissions for the assignment open in AssaignmentDetailActivity,
 * with a submit button or a lock. onViewCreated requests the submissions, and getResponse stores
 * the can_view_solution preference, fills the list, hands the solution to a new adapter and picks
 * which button to show. Tapping submit opens the evaluation bottom sheet.
 */
package com.meldeVex.activity.batchDetailactivity.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseFragment;
import com.meldeVex.activity.assaignmentDetailActivity.AssaignmentDetailActivity;
import com.meldeVex.activity.batchDetailactivity.Model.submissinModal.AssignmentDetails;
import com.meldeVex.activity.batchDetailactivity.Model.submissinModal.SubmissionDetail;
import com.meldeVex.activity.batchDetailactivity.Model.submissinModal.SubmissionModal;
import com.meldeVex.adapters.SubmissionAdapter;
import com.meldeVex.databinding.SubmissionFragmentStudentBinding;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.ArrayList;

public class SubmissionFragment extends BaseFragment implements View.OnClickListener {
    SubmissionFragmentStudentBinding binding;
    SubmissionAdapter submissionAdapter;
    /**
     * Cleared at the start of every "getsubmission" reply before being refilled.
     */
    ArrayList<SubmissionDetail> submissionList = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    /**
     * One instance is passed to each new adapter; only its solution is set, copied from each
     * reply.
     */
    AssignmentDetails assignmentDetails = new AssignmentDetails();
    LocalPreferenceManager preferenceManager;


    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = SubmissionFragmentStudentBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void getResponse(String apiName, JsonObject jsonObject) {
        if (apiName.equalsIgnoreCase("getsubmission")) {
            submissionList.clear();
            SubmissionModal modal = new Gson().fromJson(jsonObject, SubmissionModal.class);
            // Any exception in this chain, such as a null data, assignment details or flag, is
            // caught and printed, and the stored preference keeps its old value.
            try {
                // equals(true) autoboxes to Boolean.TRUE, so only a true flag stores true.
                if (modal.getData().getAssignmentDetails().getCanViewSolution().equals(true)) {
                    preferenceManager.setPreference("can_view_solution", true);
                } else {
                    preferenceManager.setPreference("can_view_solution", false);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When assignment details exist, the list, solution and adapter are refreshed.
            // can_submit "0" shows the lock, and any other value shows the submit button with the
            // server's title.
            if (modal.getData() != null) {
                if (modal.getData().getAssignmentDetails() != null) {
                    submissionList.addAll(modal.getData().getSubmissionDetails());
                    assignmentDetails.setSolution(modal.getData().getAssignmentDetails().getSolution());
                    setAdapter();
                    if (modal.getData().getAssignmentDetails().getCanSubmit().equalsIgnoreCase("0")) {
                        binding.submitBtn.setVisibility(View.GONE);
                        binding.lockBtn.setVisibility(View.VISIBLE);
                    } else {
                        binding.lockBtn.setVisibility(View.GONE);
                        binding.submitBtn.setVisibility(View.VISIBLE);
                        binding.submitBtn.setText(modal.getData().getAssignmentDetails().getButtonTitle());
                    }
                }
            }
            // Without assignment details both buttons are hidden; if data itself is null, only the
            // list clearing above has happened.
            if (modal.getData() != null) {
                if (modal.getData().getAssignmentDetails() == null) {
                    binding.submitBtn.setVisibility(View.GONE);
                    binding.lockBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);
        // The host must be AssaignmentDetailActivity, since the request reads its assaignmentData.
        getSubmission();
        clickListeners();
    }

    private void clickListeners() {
        binding.submitBtn.setOnClickListener(this);
    }

    private void getSubmission() {
        // GET assignments/student-view-submissions/{userid}/{assignmentId}; the reply is handled
        // under "getsubmission".
        hitGetApiWithToken("getsubmission", true, "assignments/student-view-submissions/" + preferenceManager.getStringPreference("userid") + "/" + ((AssaignmentDetailActivity) context).assaignmentData.getAssignmentId(), preferenceManager.getStringPreference("token"));
    }

    private void setAdapter() {
        submissionAdapter = new SubmissionAdapter(getContext(), submissionList, assignmentDetails);
        mLayoutManager = new LinearLayoutManager((getContext()));
        binding.submissionRecycler.setLayoutManager(mLayoutManager);
        binding.submissionRecycler.setNestedScrollingEnabled(false);
        binding.submissionRecycler.setAdapter(submissionAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.submitBtn) {
            // The sheet is shown with no arguments on the host's fragment manager.
            SubmitEvaluationBottomSheetFragment dialog = new SubmitEvaluationBottomSheetFragment();
            dialog.show(((AssaignmentDetailActivity) context).getSupportFragmentManager(), "submission_evaluation");
        }
    }
}
