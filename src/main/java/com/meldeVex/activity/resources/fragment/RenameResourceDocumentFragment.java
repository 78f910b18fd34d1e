/*
 * Shows a dialog prefilled with the name of the ResourceObject stored under the "data" argument.
 * When the rename button is pressed, it posts the object id, action "rename" and the trimmed new
 * name to "resource/update-document-actions". The user id and bearer token come from the shared
 * LocalPreferenceManager. On the call's callback it posts Events.SubscribeUi on GlobalBus and
 * dismisses.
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
import com.meldeVex.activity.resources.model.ResourceObject;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.HashMap;

/**
 * Renames the document in the bundle's "data". The bundle is kept as the arguments.
 */
public class RenameResourceDocumentFragment extends DialogFragment {
    EditText nameEt;

    /**
     * The framework uses this form to recreate the fragment. onCreateView then throws through
     * requireArguments unless arguments were set.
     */
    public RenameResourceDocumentFragment() {
    }

    public RenameResourceDocumentFragment(Bundle data) {
        setArguments(data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rename_resource_document, container, false);
        ResourceObject resourceObject = (ResourceObject) requireArguments().getSerializable("data");
        nameEt = view.findViewById(R.id.nameEt);
        // Because the field is prefilled, pressing rename without editing sends the current name
        // back.
        nameEt.setText(resourceObject.getName());
        view.findViewById(R.id.renameBtn).setOnClickListener(v -> rename(resourceObject));
        return view;
    }

    private void rename(ResourceObject resourceObject) {
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        map.put("object_id", resourceObject.getObjectId());
        // The endpoint and body shape match delete and move; only "action" and the extra "name"
        // key differ.
        map.put("action", "rename");
        // The text is trimmed first, and a blank field is sent as an empty string.
        map.put("name", nameEt.getText().toString().trim());
        ApiCaller.call(requireContext(), "rename_document", true, "POST", "resource/update-document-actions", map,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }
}
