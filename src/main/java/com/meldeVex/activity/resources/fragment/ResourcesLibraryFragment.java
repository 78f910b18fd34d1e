/*
 * Shows one level of a resource library as two lists, folders above and documents below, and lets
 * the user open a folder or add content to the current one. A single POST tagged "get_folder"
 * fetches a level, and its response fills both lists. The request is built from the shared fields
 * isParent, folderID and folderUserId. Opening a folder changes those fields and refetches.
 * onResume and an event-bus reload also refetch the current level. The add button opens either a
 * create-folder dialog or a popup of create and upload dialogs, and each of those dialogs reads
 * the target folder from preferences.
 */
package com.meldeVex.activity.resources.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.BaseFragment;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Model.AssaignmentData;
import com.meldeVex.activity.resources.adapter.ResourceDocumentAdapter;
import com.meldeVex.activity.resources.adapter.ResourceFolderAdapter;
import com.meldeVex.activity.resources.model.Folder;
import com.meldeVex.activity.resources.model.ResourceFolderDataModel;
import com.meldeVex.activity.resources.model.ResourceFolderModel;
import com.meldeVex.activity.resources.model.ResourceObject;
import com.meldeVex.databinding.FragmentResourceLibraryListBinding;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ResourcesLibraryFragment extends BaseFragment implements ResourceFolderAdapter.ClickListener, ResourceDocumentAdapter.ClickListener, View.OnClickListener {
    FragmentResourceLibraryListBinding binding;
    ResourceFolderAdapter resourceFolderAdapter;
    ResourceDocumentAdapter resourceDocumentAdapter;
    LinearLayoutManager mLayoutManager;
    List<Folder> folders = new ArrayList<>();
    List<ResourceObject> resourceObjects = new ArrayList<>();
    /**
     * "1" marks the top level, and viewClick switches it to "0" once a folder is opened; it is
     * sent as is_parent and decides in onClick whether the add button opens the create-folder
     * dialog directly or the four-option popup.
     */
    String isParent = "1";
    /**
     * Both stay null until a folder is tapped; a null folderUserId makes the request fall back to
     * the logged-in user's id.
     */
    String folderID,folderUserId;
    LocalPreferenceManager preferenceManager;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentResourceLibraryListBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        // The folder list is cleared before it is refilled, because this response comes back on
        // every onResume, folder tap and reload event, and appending would duplicate rows.
        if (tag.equalsIgnoreCase("get_folder")) {
            folders.clear();
            ResourceFolderModel folderModel = new Gson().fromJson(response, ResourceFolderModel.class);
            ResourceFolderDataModel folderDataModel = folderModel.getData();
            folders.addAll(folderDataModel.getFolders());
            setFolderAdapter();
        }
        // The same response also carries the documents of the current level, which replace the
        // contents of the second list.
        if (tag.equalsIgnoreCase("get_folder")) {
            resourceObjects.clear();
            ResourceFolderModel objectModel = new Gson().fromJson(response, ResourceFolderModel.class);
            ResourceFolderDataModel folderDataModel = objectModel.getData();
            resourceObjects.addAll(folderDataModel.getObjects());
            setDocumentAdapter();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so reloadData events reach the
        // fragment only while its view exists.
        GlobalBus.getBus().register(this);
        // This manager is how the folder id is handed to the dialogs opened from onClick and
        // showPopup.
        preferenceManager=LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);
        clickListener();
    }

    /**
     * Builds the request from the current level's state; the answer arrives in getResponse under
     * the same "get_folder" tag.
     */
    private void getResourcesFolder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_parent", isParent);
        map.put("folder_id", folderID);
        // At the top level folderUserId is null, so the stored "userid" is sent; after tapping a
        // folder whose user id is 5, "5" is sent instead.
        if (folderUserId != null){
            map.put("folder_user_id", folderUserId);
        }else {
            map.put("folder_user_id", ((BaseActivity) context).preferenceManager.getStringPreference("userid"));
        }
        // The token comes from the hosting activity's preferences, so the fragment must be hosted
        // by a BaseActivity for these casts to hold.
        hitPostApiWithTokenJsonParams("get_folder", true, "resource/get-resource-library-folders", map, ((BaseActivity) context).preferenceManager.getStringPreference("token"));
    }

    /**
     * A new adapter and layout manager are created on every response instead of the existing
     * adapter being updated.
     */
    private void setFolderAdapter() {
        resourceFolderAdapter = new ResourceFolderAdapter(getContext(), folders);
        resourceFolderAdapter.setClickListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        binding.resourceFolderRv.setLayoutManager(mLayoutManager);
        binding.resourceFolderRv.setNestedScrollingEnabled(false);
        resourceFolderAdapter.notifyDataSetChanged();
        binding.resourceFolderRv.setAdapter(resourceFolderAdapter);
    }

    private void setDocumentAdapter() {
        resourceDocumentAdapter = new ResourceDocumentAdapter(getContext(), resourceObjects);
        resourceDocumentAdapter.setClickListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        binding.resourceDocumentRv.setLayoutManager(mLayoutManager);
        binding.resourceDocumentRv.setNestedScrollingEnabled(false);
        resourceDocumentAdapter.notifyDataSetChanged();
        binding.resourceDocumentRv.setAdapter(resourceDocumentAdapter);
    }

    @Override
    public void delete(AssaignmentData batchData, int position) {

    }

    private void clickListener() {
        binding.createassignmentBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.createassignmentBtn) {
            if (isParent.equalsIgnoreCase("0")) {
                showPopup();
            } else {
                // At the top level folderID has never been set, so null is what gets stored for
                // the create-folder dialog.
                preferenceManager.setPreference("folderID", folderID);
                CreateResourceFolderFragment fragment = new CreateResourceFolderFragment();
                fragment.show(getActivity().getSupportFragmentManager(), "create_folder");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here covers both the first load and any return from a dialog or activity, so
        // the lists reflect what was just created or uploaded.
        getResourcesFolder();
    }

    @Override
    public void viewClick(Folder folder) {
        // The breadcrumb is replaced, not appended, so it shows only the folder that was opened
        // last.
        folderID = folder.getFolderId();
        folderUserId = String.valueOf(folder.getFolderUserId());
        isParent = "0";
        binding.folderName.setText(" >> " + folder.getFolderName());
        binding.folderName.setVisibility(View.VISIBLE);
        getResourcesFolder();
    }

    @Subscribe
    public void reloadData(Events.SubscribeUi event) {
        // Any SubscribeUi event refetches whatever level is currently shown, using the current
        // folder state.
        getResourcesFolder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalBus.getBus().unregister(this);
    }

    /**
     * Each of the four options stores folderID, opens its dialog and then dismisses this popup;
     * file upload and media upload share UploadFileResourceFragment and differ only in the
     * "uploadType" argument, "file" or "media".
     */
    public void showPopup() {
        final Dialog openDialog = new Dialog(context);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.create_move_upload_popup_resorce_lib);
        LinearLayout uploadfylLyt = openDialog.findViewById(R.id.uploadfylLyt);
        LinearLayout createlinkfylLyt = openDialog.findViewById(R.id.createlinkfylLyt);
        LinearLayout creatfolderfylLyt = openDialog.findViewById(R.id.creatfolderfylLyt);
        LinearLayout uploadMediaLyt = openDialog.findViewById(R.id.uploadMediaLyt);
        uploadfylLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uploadType","file");
                preferenceManager.setPreference("folderID", folderID);
                UploadFileResourceFragment fragment = new UploadFileResourceFragment();
                fragment.setArguments(bundle);
                fragment.show(getActivity().getSupportFragmentManager(), "upload_file");
                openDialog.dismiss();
            }
        });

        uploadMediaLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uploadType","media");
                preferenceManager.setPreference("folderID", folderID);
                UploadFileResourceFragment fragment = new UploadFileResourceFragment();
                fragment.setArguments(bundle);

                fragment.show(getActivity().getSupportFragmentManager(), "upload_file");
                openDialog.dismiss();
            }
        });
        createlinkfylLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceManager.setPreference("folderID", folderID);
                CreateResourceLinkFragment fragment = new CreateResourceLinkFragment();
                fragment.show(getActivity().getSupportFragmentManager(), "create_link");
                openDialog.dismiss();
            }
        });
        creatfolderfylLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceManager.setPreference("folderID", folderID);
                CreateResourceFolderFragment fragment = new CreateResourceFolderFragment();
                fragment.show(getActivity().getSupportFragmentManager(), "create_folder");
                openDialog.dismiss();
            }
        });
        openDialog.show();

    }
}
