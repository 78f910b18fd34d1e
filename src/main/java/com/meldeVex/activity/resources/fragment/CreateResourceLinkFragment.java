/*
 * Shows a dialog with name and URL fields and, when the create button is pressed, posts them with
 * the user id and a folder id to "resource/create-resource-link". The folder id comes from
 * addPlace, which reads the stored "folderID" preference. The user id and the bearer token come
 * from the shared LocalPreferenceManager instance. When ApiCaller runs the callback, the dialog
 * posts Events.SubscribeUi on GlobalBus and dismisses itself.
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
 * Creates a link inside the folder of preference "folderID".
 */
public class CreateResourceLinkFragment extends DialogFragment {
    EditText nameEt, urlEt;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_resource_link, container, false);
        nameEt = view.findViewById(R.id.nameEt);
        urlEt = view.findViewById(R.id.urlEt);
        view.findViewById(R.id.createBtn).setOnClickListener(v -> createLink());
        return view;
    }

    /**
     * Builds the body in a fixed order: "user_id", then whatever addPlace adds, then the trimmed
     * "name" and "url". A field left blank is sent as an empty string.
     */
    private void createLink() {
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        addPlace(map, preferenceManager);
        map.put("name", nameEt.getText().toString().trim());
        map.put("url", urlEt.getText().toString().trim());
        ApiCaller.call(requireContext(), "create_link", true, "POST", "resource/create-resource-link", map,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }

    /**
     * Adds the destination key to the body. A subclass can override this to change where the link
     * is placed without touching createLink.
     */
    protected void addPlace(HashMap<String, Object> map, LocalPreferenceManager preferenceManager) {
        map.put("folder_id", preferenceManager.getStringPreference("folderID"));
    }
}
