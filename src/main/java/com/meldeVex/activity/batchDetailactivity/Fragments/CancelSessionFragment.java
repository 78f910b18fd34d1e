/*
 * Posts the cancellation with the stored user id. On success it posts DeleteSession carrying the
 * row position from the arguments, so the list can drop that row, then dismisses. On failure the
 * dialog stays open.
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
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.HashMap;

/**
 * Cancels the session of argument "session_id" with a reason; the row "position" comes back in
 * Events.DeleteSession.
 */
public class CancelSessionFragment extends DialogFragment {
    EditText reasonEt;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cancel_session, container, false);
        reasonEt = view.findViewById(R.id.reasonEt);
        view.findViewById(R.id.cancelSessionBtn).setOnClickListener(v -> cancelSession());
        return view;
    }

    private void cancelSession() {
        // Initialised with the dialog's context before userid and token are read.
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        // Read before the request, so the lambda keeps the position this dialog was opened for;
        // getInt gives 0 when the argument is missing.
        int position = requireArguments().getInt("position");
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        map.put("session_id", requireArguments().getString("session_id"));
        // The reason is trimmed and sent even when empty.
        map.put("reason", reasonEt.getText().toString().trim());
        // A relative path, so ApiCaller prefixes baseUrl.
        ApiCaller.call(requireContext(), "cancel_session", true, "POST", "user/cancel-session", map,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    GlobalBus.getBus().post(new Events.DeleteSession(position));
                    dismiss();
                });
    }
}
