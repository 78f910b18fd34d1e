/*
 * Lists the user's folders as radio buttons and moves the ResourceObject stored under the "data"
 * argument into the checked folder. onCreateView starts a GET of "resource/get-parent-folders/"
 * plus the user id, and its callback passes the response's "data" element to showFolders. move
 * reads the Folder back from the checked button's tag. It then posts action "move" to
 * "resource/update-document-actions", the same endpoint that rename and delete use. On that call's
 * callback it posts Events.SubscribeUi and dismisses.
 */
package com.meldeVex.activity.resources.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.Network.ApiCaller;
import com.meldeVex.R;
import com.meldeVex.activity.resources.model.Folder;
import com.meldeVex.activity.resources.model.ResourceObject;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.HashMap;
import java.util.List;

/**
 * Moves the document in the bundle's "data" into a folder picked from the user's folders.
 */
public class MoveResourceFolderFragment extends DialogFragment {
    RadioGroup folderGroup;
    /**
     * Kept as a field because both the folder request and the later move call read "userid" and
     * "token" from it.
     */
    LocalPreferenceManager preferenceManager;

    public MoveResourceFolderFragment() {
    }

    public MoveResourceFolderFragment(Bundle data) {
        setArguments(data);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_move_resource_folder, container, false);
        ResourceObject resourceObject = (ResourceObject) requireArguments().getSerializable("data");
        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(requireContext());
        folderGroup = view.findViewById(R.id.folderGroup);
        view.findViewById(R.id.moveBtn).setOnClickListener(v -> move(resourceObject));
        ApiCaller.call(requireContext(), "get_parent_folders", true, "GET",
                "resource/get-parent-folders/" + preferenceManager.getStringPreference("userid"), null,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> showFolders(body.get("data")));
        return view;
    }

    private void showFolders(JsonElement data) {
        // The anonymous TypeToken subclass keeps the List<Folder> element type, so Gson builds
        // Folder objects rather than generic maps.
        List<Folder> folders = new Gson().fromJson(data, new TypeToken<List<Folder>>() {
        }.getType());
        // Clearing first means a repeated response replaces the buttons instead of adding a second
        // set.
        folderGroup.removeAllViews();
        for (Folder folder : folders) {
            RadioButton radioButton = new RadioButton(folderGroup.getContext());
            // A unique generated id lets RadioGroup track the checked button and lets move look
            // that button up again. String.valueOf shows a missing folder name as the text "null".
            radioButton.setId(View.generateViewId());
            radioButton.setText(String.valueOf(folder.getFolderName()));
            radioButton.setTag(folder);
            folderGroup.addView(radioButton);
        }
    }

    private void move(ResourceObject resourceObject) {
        // -1 means no button is checked, which includes a press made before the folder list has
        // arrived. Such a press is ignored.
        if (folderGroup.getCheckedRadioButtonId() == -1) {
            return;
        }
        Folder folder = (Folder) folderGroup.findViewById(folderGroup.getCheckedRadioButtonId()).getTag();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", preferenceManager.getStringPreference("userid"));
        map.put("object_id", resourceObject.getObjectId());
        map.put("action", "move");
        map.put("folder_id", folder.getFolderId());
        ApiCaller.call(requireContext(), "move_document", true, "POST", "resource/update-document-actions", map,
                ApiCaller.bearer(preferenceManager.getStringPreference("token")), (tag, body) -> {
                    GlobalBus.getBus().post(new Events.SubscribeUi());
                    dismiss();
                });
    }
}
