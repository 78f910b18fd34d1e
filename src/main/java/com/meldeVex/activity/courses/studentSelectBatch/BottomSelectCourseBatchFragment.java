/*
 * A dialog that fetches the batch list of the course named in the "courseId" argument and adds one
 * checkbox per batch, with the batch id as the box's tag. The continue button collects the ids of
 * the ticked boxes in layout order. If at least one is ticked, it starts
 * StudentCoursePaymentActivity with the course id, the "link" argument as the course name, the ids
 * and the "from" argument, then closes the dialog. The arguments bundle must hold these keys.
 */
package com.meldeVex.activity.courses.studentSelectBatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldeVex.Network.ApiCaller;
import com.meldeVex.R;
import com.meldeVex.utils.ApiUrls;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.utils.Utility;

import java.util.ArrayList;

/**
 * Lists the course's batches to tick, then opens the payment screen for the ticked ones.
 */
public class BottomSelectCourseBatchFragment extends DialogFragment {

    LinearLayout batchListLyt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_course_batch, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        batchListLyt = view.findViewById(R.id.batchListLyt);
        view.findViewById(R.id.continueBtn).setOnClickListener(v -> openPayment());

        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        // The preference manager is initialised with this context before the token is read from
        // it.
        preferenceManager.initialise(requireContext());
        ApiCaller.call(requireContext(), "course_batches", true, "GET",
                ApiUrls.GET_COURSE_BATCH_LIST + getArguments().getString("courseId"), null,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> showBatches(body));
    }

    private void showBatches(JsonObject body) {
        // The answer can arrive after the dialog has been removed, and requireContext would then
        // throw, so the boxes are added only while it is attached.
        if (!isAdded()) return;
        for (JsonElement element : body.getAsJsonArray("data")) {
            CheckBox checkBox = new CheckBox(requireContext());
            checkBox.setTextColor(requireContext().getColor(R.color.colorBlack));
            checkBox.setText(element.getAsJsonObject().get("batch_name").getAsString());
            // openPayment reads this tag back and casts it to String, so batch_id is stored here
            // as a string.
            checkBox.setTag(element.getAsJsonObject().get("batch_id").getAsString());
            batchListLyt.addView(checkBox);
        }
    }

    private void openPayment() {
        ArrayList<String> batchIds = new ArrayList<>();
        // Every child is cast to CheckBox, so batchListLyt must hold nothing else. Before the
        // batch answer arrives the layout is empty, and a tap only shows the toast.
        for (int i = 0; i < batchListLyt.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) batchListLyt.getChildAt(i);
            if (checkBox.isChecked()) batchIds.add((String) checkBox.getTag());
        }
        if (batchIds.isEmpty()) {
            Utility.showToast(requireContext(), "Select a batch");
            return;
        }
        Intent intent = new Intent(requireContext(), StudentCoursePaymentActivity.class);
        intent.putExtra("courseId", getArguments().getString("courseId"));
        intent.putExtra("course_name", getArguments().getString("link"));
        intent.putStringArrayListExtra("batch_ids", batchIds);
        intent.putExtra("from", getArguments().getString("from"));
        startActivity(intent);
        dismiss();
    }
}
