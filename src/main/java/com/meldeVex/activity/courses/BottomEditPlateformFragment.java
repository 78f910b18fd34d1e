/*
 * Edits a batch's session platform. The type and URL fields start from the arguments, and Save
 * posts them with the group id and edit_type passed through unchanged. On success it posts
 * SubscribeUi so screens on the bus reload, then dismisses. A failure leaves the dialog open
 * behind ApiCaller's toast.
 */
package com.meldeVex.activity.courses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.Network.ApiCaller;
import com.meldeVex.R;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.HashMap;

/**
 * The session provider of a batch: platform type and meeting URL, prefilled from the arguments.
 */
public class BottomEditPlateformFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_batch_edit_platform, container, false);
        EditText etSessionType = view.findViewById(R.id.etSessionType);
        EditText etSessionUrl = view.findViewById(R.id.etSessionUrl);
        // The Save listener captures this same Bundle, so it sends the group id and edit_type
        // given when the dialog was created.
        Bundle arguments = getArguments();
        etSessionType.setText(arguments.getString("session_type"));
        etSessionUrl.setText(arguments.getString("session_url"));

        view.findViewById(R.id.saveBtn).setOnClickListener(v -> {
            // Fetched on each tap, so the current token is used.
            LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
            preferenceManager.initialise(requireContext());
            HashMap<String, Object> map = new HashMap<>();
            map.put("group_id", arguments.getString("group_id"));
            map.put("session_type", etSessionType.getText().toString().trim());
            map.put("session_url", etSessionUrl.getText().toString().trim());
            map.put("edit_type", arguments.getString("edit_type"));
            // A relative path, so the request goes to baseUrl plus group/save-session-provider.
            ApiCaller.call(requireContext(), "save_provider", true, "POST", "group/save-session-provider", map,
                    ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, response) -> {
                        GlobalBus.getBus().post(new Events.SubscribeUi());
                        dismiss();
                    });
        });
        return view;
    }
}
