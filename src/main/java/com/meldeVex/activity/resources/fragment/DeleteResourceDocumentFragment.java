/*
 * Shows a confirmation dialog that names the ResourceObject stored under the "data" argument. When
 * the delete button is pressed, it posts that object's id with action "delete" to the path
 * returned by actionUrl. When the callback runs, it posts Events.SubscribeUi on GlobalBus and
 * dismisses itself. DeleteResourceLinkFragment reuses all of this and only returns a different
 * path.
 */
package com.meldeVex.activity.resources.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Deletes the document in the bundle's "data" after a confirmation.
 */
public class DeleteResourceDocumentFragment extends DialogFragment {

    /**
     * The framework uses the no-argument form when it recreates the fragment. onCreateView calls
     * requireArguments, which throws if no arguments were ever set.
     */
    public DeleteResourceDocumentFragment() {
    }

    public DeleteResourceDocumentFragment(Bundle data) {
        setArguments(data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_resource, container, false);
        ResourceObject resourceObject = (ResourceObject) requireArguments().getSerializable("data");
        TextView messageTxt = view.findViewById(R.id.messageTxt);
        messageTxt.setText(getString(R.string.rui_delete_message, resourceObject.getName()));
        view.findViewById(R.id.deleteBtn).setOnClickListener(v -> delete(resourceObject));
        return view;
    }

    private void delete(ResourceObject resourceObject) {
        LocalPreferenceManager preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        map.put("object_id", resourceObject.getObjectId());
        map.put("action", "delete");
        ApiCaller.call(requireContext(), "delete", true, "POST", actionUrl(), map,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }

    /**
     * Returns the document endpoint. Subclasses override it to send the same "delete" body
     * elsewhere; the link variant sends it to "resource/update-link-action".
     */
    protected String actionUrl() {
        return "resource/update-document-actions";
    }
}
