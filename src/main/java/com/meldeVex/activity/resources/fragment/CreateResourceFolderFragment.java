/*
 * A dialog with a name field that posts a new folder to resource/create-folder with the user id
 * and the "folderID" preference as parent. When the request's callback runs, it posts a
 * SubscribeUi event on the global bus and closes. Whatever last set "folderID" decides where the
 * folder is created.
 */
package com.meldeVex.activity.resources.fragment;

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
 * Creates a folder inside the folder of preference "folderID" (empty = root).
 */
public class CreateResourceFolderFragment extends DialogFragment {
    EditText folderNameEt;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_resource_folder, container, false);
        folderNameEt = view.findViewById(R.id.folderNameEt);
        view.findViewById(R.id.createBtn).setOnClickListener(v -> createFolder());
        return view;
    }

    private void createFolder() {
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        // The preference manager needs this context before any value is read from it.
        preferenceManager.initialise(requireContext());
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        map.put("folder_id", preferenceManager.getStringPreference("folderID"));
        // The name is only trimmed, so an empty field is sent as an empty name.
        map.put("folder_name", folderNameEt.getText().toString().trim());
        ApiCaller.call(requireContext(), "create_folder", true, "POST", "resource/create-folder", map,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    // The event goes out from the request's callback, after the answer returns,
                    // and only then does the dialog close.
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }
}
