/*
 * Collects a date and a time range, adds the stored user id and the host batch's group id, and
 * posts them to create a session. On success it posts SubscribeUi so screens on the bus reload,
 * then dismisses. The dialog must be shown over BatchDetailActivity, because the group id is read
 * by casting the host.
 */
package com.meldeVex.activity.batchDetailactivity.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.Network.ApiCaller;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.HashMap;

/**
 * Creates a session (date yyyy-MM-dd, from and to HH:mm) for the host batch's group.
 */
public class CreateSessionBottomSheetFragment extends DialogFragment {
    EditText dateEt, fromTimeEt, toTimeEt;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_session, container, false);
        dateEt = view.findViewById(R.id.dateEt);
        fromTimeEt = view.findViewById(R.id.fromTimeEt);
        toTimeEt = view.findViewById(R.id.toTimeEt);
        view.findViewById(R.id.createBtn).setOnClickListener(v -> createSession());
        return view;
    }

    private void createSession() {
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        // The cast throws ClassCastException if any other activity hosts this dialog.
        map.put("group_id", ((BatchDetailActivity) requireActivity()).batchData.getGroup_id());
        // Values are trimmed and sent as typed; nothing here checks their format.
        map.put("date", dateEt.getText().toString().trim());
        map.put("from_time", fromTimeEt.getText().toString().trim());
        map.put("to_time", toTimeEt.getText().toString().trim());
        // A relative path, resolved against baseUrl. The token is read at tap time, not when the
        // dialog opens.
        ApiCaller.call(requireContext(), "create_session", true, "POST", "user/create-session", map,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }
}
