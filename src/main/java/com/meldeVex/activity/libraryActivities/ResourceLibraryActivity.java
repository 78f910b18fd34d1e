/*
 * Lists one level of a resource library as two lists, subfolders and documents, both filled from a
 * single "get_folder" request. Intent extras choose the level: parent flag, folder id, owner id
 * and breadcrumb name. Opening a folder starts another instance of this same activity with those
 * extras filled in, so going deeper stacks activities. The create button opens a folder-creation
 * dialog at the top level, or a popup of upload, link and folder options inside a folder. A bus
 * event reloads the list, so the activity registers on the bus in onCreate and unregisters in
 * onDestroy.
 */
package com.meldeVex.activity.libraryActivities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Model.AssaignmentData;
import com.meldeVex.activity.resources.adapter.ResourceDocumentAdapter;
import com.meldeVex.activity.resources.adapter.ResourceFolderAdapter;
import com.meldeVex.activity.resources.fragment.CreateResourceFolderFragment;
import com.meldeVex.activity.resources.fragment.CreateResourceLinkFragment;
import com.meldeVex.activity.resources.fragment.UploadFileResourceFragment;
import com.meldeVex.activity.resources.model.Folder;
import com.meldeVex.activity.resources.model.ResourceFolderDataModel;
import com.meldeVex.activity.resources.model.ResourceFolderModel;
import com.meldeVex.activity.resources.model.ResourceObject;
import com.meldeVex.databinding.FragmentResourceLibraryListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ResourceLibraryActivity extends BaseActivity implements ResourceFolderAdapter.ClickListener, ResourceDocumentAdapter.ClickListener, View.OnClickListener {
    FragmentResourceLibraryListBinding binding;
    /**
     * Both lists are cleared and refilled on each response, so a reload replaces their contents
     * rather than appending.
     */
    List<Folder> folders = new ArrayList<>();
    List<ResourceObject> resourceObjects = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    ResourceFolderAdapter resourceFolderAdapter;
    ResourceDocumentAdapter resourceDocumentAdapter;
    /**
     * "1" marks the top level unless an intent extra overrides it. Folders opened from the list
     * pass "0", and the value decides what the create button offers.
     */
    String isParent = "1";
    /**
     * Stays null unless the intent supplies it, and is sent to the server and stored in
     * preferences in that state.
     */
    String folderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentResourceLibraryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering before the first request lets reload events posted while this screen exists
        // reach reloadData.
        GlobalBus.getBus().register(this);
        clickListener();
        getResourcesFolder();
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        // Both blocks match the same tag, so one "get_folder" response fills the folder list and
        // the document list from the same data object.
        if (tag.equalsIgnoreCase("get_folder")){
            folders.clear();
            ResourceFolderModel resourceFolderModel = new Gson().fromJson(response, ResourceFolderModel.class);
            ResourceFolderDataModel data = resourceFolderModel.getData();
            folders.addAll(data.getFolders());
            setFolderAdapter();
        }

        if (tag.equalsIgnoreCase("get_folder")){
            resourceObjects.clear();
            ResourceFolderModel resourceFolderModel = new Gson().fromJson(response, ResourceFolderModel.class);
            ResourceFolderDataModel data = resourceFolderModel.getData();
            resourceObjects.addAll(data.getObjects());
            setDocumentAdapter();
        }
    }
    String folderUserId;
    /**
     * Reads the extras on every call, so a bus-triggered reload fetches the same level again. The
     * owner id falls back to the stored "userid" when no owner was passed.
     */
    private void getResourcesFolder() {
        if (getIntent().getStringExtra("isParent")!=null){
            isParent = getIntent().getStringExtra("isParent");
        }

        if (getIntent().getStringExtra("folderId")!=null){
            folderID = getIntent().getStringExtra("folderId");
        }

        if (getIntent().getStringExtra("folderUserId")!=null){
            folderUserId = getIntent().getStringExtra("folderUserId");
        }

        if (getIntent().getStringExtra("folderName")!=null){
            // The breadcrumb view is only filled and made visible when a folder name was passed.
            binding.folderName.setText(getIntent().getStringExtra("folderName"));
            binding.folderName.setVisibility(View.VISIBLE);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("is_parent", isParent);
        params.put("folder_id", folderID);
        // Without an explicit folder owner, list the current user's folders
        if (folderUserId != null){
            params.put("folder_user_id", folderUserId);
        }else {
            params.put("folder_user_id", preferenceManager.getStringPreference("userid"));
        }

        // The reply arrives in getResponse under the "get_folder" tag.
        hitPostApiWithTokenJsonParams("get_folder",true, "resource/get-resource-library-folders",
                params, preferenceManager.getStringPreference("token"));
    }

    private void setFolderAdapter(){
        // A new adapter and layout manager are built on every response. The shared mLayoutManager
        // field ends up holding the document list's manager, because setDocumentAdapter runs
        // second.
        resourceFolderAdapter = new ResourceFolderAdapter(this, folders);
        resourceFolderAdapter.setClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        binding.resourceFolderRv.setLayoutManager(mLayoutManager);
        binding.resourceFolderRv.setNestedScrollingEnabled(false);
        resourceFolderAdapter.notifyDataSetChanged();
        binding. resourceFolderRv.setAdapter(resourceFolderAdapter);
    }

    private void setDocumentAdapter(){
        resourceDocumentAdapter = new ResourceDocumentAdapter(this, resourceObjects);
        resourceDocumentAdapter.setClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        binding.resourceDocumentRv.setLayoutManager(mLayoutManager);
        binding.resourceDocumentRv.setNestedScrollingEnabled(false);
        resourceDocumentAdapter.notifyDataSetChanged();
        binding. resourceDocumentRv.setAdapter(resourceDocumentAdapter);
    }

    private void clickListener(){
        binding.createassignmentBtn.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.createassignmentBtn){
            // Inside a folder ("0") the full option popup is shown; at any other level only folder
            // creation is offered. Before the dialog opens, the current folder id is stored under
            // the "folderID" preference.
            if (isParent.equalsIgnoreCase("0")){
              showPopup();
            }else {
                preferenceManager.setPreference("folderID",folderID);
                CreateResourceFolderFragment createResourceFolderFragment = new CreateResourceFolderFragment();
                createResourceFolderFragment.show(getSupportFragmentManager(), "create_folder");
            }

        }else if (v == binding.ivBack){
            finishActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void viewClick(Folder folder) {
        Bundle bundle = new Bundle();
        bundle.putString("folderId", folder.getFolderId());
        // String.valueOf converts the owner id to text, because intent extras here are read back
        // with getStringExtra.
        bundle.putString("folderUserId", String.valueOf(folder.getFolderUserId()));
        bundle.putString("isParent", "0");
        bundle.putString("folderName", (binding.folderName.getText().toString().trim()+" >> "+folder.getFolderName()));
        navigateToNextScreen(this, ResourceLibraryActivity.class, bundle, false);
    }

    @Override
    public void delete(AssaignmentData assaignmentData, int position) {

    }

    @Subscribe
    public void reloadData(Events.SubscribeUi ui) {
        getResourcesFolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so destroyed instances stop receiving reload
        // events.
        GlobalBus.getBus().unregister(this);
    }

    public void showPopup() {
        // Builds an untitled dialog with four options. Each option stores the folder id under
        // "folderID", shows its dialog fragment, then dismisses the popup.
        final Dialog dialog = new Dialog(ResourceLibraryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.create_move_upload_popup_resorce_lib);
        LinearLayout uploadfylLyt = dialog.findViewById(R.id.uploadfylLyt);
        LinearLayout uploadMediaLyt = dialog.findViewById(R.id.uploadMediaLyt);
        LinearLayout createlinkfylLyt = dialog.findViewById(R.id.createlinkfylLyt);
        LinearLayout creatfolderfylLyt = dialog.findViewById(R.id.creatfolderfylLyt);

        uploadfylLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Both upload options open the same fragment under the same tag. They differ only
                // by the "uploadType" argument, "file" here and "media" below.
                bundle.putString("uploadType", "file");
                preferenceManager.setPreference("folderID",folderID);
                UploadFileResourceFragment uploadFileResourceFragment = new UploadFileResourceFragment();
                uploadFileResourceFragment.setArguments(bundle);
                uploadFileResourceFragment.show(getSupportFragmentManager(), "upload_file");
                dialog.dismiss();
            }
        });

        uploadMediaLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("uploadType", "media");
                preferenceManager.setPreference("folderID",folderID);
                UploadFileResourceFragment uploadFileResourceFragment = new UploadFileResourceFragment();
                uploadFileResourceFragment.setArguments(bundle);
                uploadFileResourceFragment.show(getSupportFragmentManager(), "upload_file");
                dialog.dismiss();
            }
        });

        createlinkfylLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferenceManager.setPreference("folderID",folderID);
                CreateResourceLinkFragment createResourceLinkFragment = new CreateResourceLinkFragment();
                createResourceLinkFragment.show(getSupportFragmentManager(), "create_link");
                dialog.dismiss();
            }
        });

        creatfolderfylLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferenceManager.setPreference("folderID",folderID);
                CreateResourceFolderFragment createResourceFolderFragment = new CreateResourceFolderFragment();
                createResourceFolderFragment.show(getSupportFragmentManager(), "create_folder");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back press closes the screen through the base helper instead of the default handling.
        finishActivity();
    }
}
