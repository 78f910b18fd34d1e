/*
 * Posts the typed submission for the host's assignment together with the stored user id. On
 * success it shows the server message, posts SubscribeUi and closes. AssaignmentDetailActivity
 * listens for that event and rebuilds its SubmissionFragment in response.
 */
package com.meldeVex.activity.batchDetailactivity.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.Network.ApiCaller;
import com.meldeVex.R;
import com.meldeVex.activity.assaignmentDetailActivity.AssaignmentDetailActivity;
import com.meldeVex.utils.ApiUrls;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.utils.Utility;

import java.util.HashMap;

public class SubmitEvaluationBottomSheetFragment extends DialogFragment {
    private EditText etSubmission;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_submit_evaluation, container, false);
        etSubmission = view.findViewById(R.id.etSubmission);
        view.findViewById(R.id.submitBtn).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        // Captured once, so the success lambda toasts with the same context the request used.
        Context context = requireContext();
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        // Requires the host to be AssaignmentDetailActivity; any other host fails the cast.
        map.put("assignment_id", ((AssaignmentDetailActivity) requireActivity()).assaignmentData.getAssignmentId());
        map.put("submission", etSubmission.getText().toString().trim());
        ApiCaller.call(context, "submit_assignment", true, "POST", ApiUrls.SUBMIT_ASSIGNMENT_API, map,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    // Reads message from the success envelope, which ApiCaller passes through
                    // whole.
                    Utility.showToast(context, body.get("message").getAsString());
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }
}
