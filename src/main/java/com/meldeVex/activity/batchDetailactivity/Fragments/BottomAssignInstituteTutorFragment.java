/*
 * Fetches the tutors for one group as soon as the view is made and adds a radio button per tutor,
 * with the user_id stored in its tag. Save posts the checked tutor's id together with the group.
 * On success it toasts the server message, posts SubscribeUi so screens on the bus reload, and
 * closes. A failed call leaves the dialog open behind ApiCaller's toast.
 */
package com.meldeVex.activity.batchDetailactivity.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.Network.ApiCaller;
import com.meldeVex.R;
import com.meldeVex.utils.ApiUrls;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.HashMap;

/**
 * Lists the institute's tutors for the batch in argument "group_id"; Save assigns the chosen one.
 */
public class BottomAssignInstituteTutorFragment extends DialogFragment {
    RadioGroup tutorGroup;
    /**
     * Read once in onCreateView and reused by save.
     */
    String groupId, token;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_batch_assign_tutor, container, false);
        tutorGroup = view.findViewById(R.id.tutorGroup);
        groupId = getArguments().getString("group_id");
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        token = preferenceManager.getStringPreference("token");

        // The group id is appended straight to the URL path. showTutors runs only on success, on
        // the main thread.
        ApiCaller.call(requireContext(), "get_tutors", true, "GET", ApiUrls.GET_ASSIGN_INSTITUTE_TEACHER_API + groupId,
                null, ApiCaller.bearer(token), this::showTutors);
        view.findViewById(R.id.saveBtn).setOnClickListener(v -> save());
        return view;
    }

    private void showTutors(String tag, JsonObject response) {
        // Each element of data is expected to carry first_name, last_name and user_id.
        for (JsonElement element : response.getAsJsonArray("data")) {
            JsonObject tutor = element.getAsJsonObject();
            RadioButton button = new RadioButton(requireContext());
            // A generated id lets RadioGroup track the checked button, since it tracks buttons by
            // view id.
            button.setId(View.generateViewId());
            button.setText(tutor.get("first_name").getAsString() + " " + tutor.get("last_name").getAsString());
            button.setTag(tutor.get("user_id").getAsString());
            tutorGroup.addView(button);
        }
    }

    private void save() {
        // A tap with nothing checked sends nothing and does nothing else.
        if (tutorGroup.getCheckedRadioButtonId() == View.NO_ID) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", groupId);
        // The tag holds the user_id string set in showTutors.
        map.put("tutor_id", tutorGroup.findViewById(tutorGroup.getCheckedRadioButtonId()).getTag());
        ApiCaller.call(requireContext(), "save_tutor", true, "POST", ApiUrls.ASSIGN_INSTITUTE_TEACHER_API, map,
                ApiCaller.bearer(token), (tag, response) -> {
                    Toast.makeText(requireContext(), response.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }
}
