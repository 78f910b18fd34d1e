/*
 * Shows the resource folders and documents of a batch or shop course, one folder level at a time,
 * with a breadcrumb for going back. On view creation it registers for bus events, reads the "from"
 * argument and requests the root listing. getResponse refills both lists from each "getresources"
 * reply and rebuilds the adapters. A folder tap asks for that folder's contents using the groupId,
 * groupOwnerId and type saved by the root load, so a root load must come first. Tapping the
 * breadcrumb or receiving a SubscribeUi event returns to the root, and unlinking removes the row
 * whose index was stored before the request.
 */
package com.meldeVex.activity.batchDetailactivity.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.BaseFragment;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.activity.batchDetailactivity.BatchDetailActivity;
import com.meldeVex.activity.batchDetailactivity.Model.ResourceFileModal;
import com.meldeVex.activity.batchDetailactivity.Model.ResourceInnerData;
import com.meldeVex.activity.batchDetailactivity.Model.ResourceModel;
import com.meldeVex.activity.resources.batchFragment.BatchResourceCreateLinkFragment;
import com.meldeVex.adapters.ResourceFilesAdapter;
import com.meldeVex.adapters.ResourcesAdapter;
import com.meldeVex.databinding.FragmentResourcesBinding;
import com.meldeVex.stepShopActivity.activity.StepShopVideoActivity;
import com.meldeVex.utils.LocalPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class ResourcesFragments extends BaseFragment implements ResourcesAdapter.ResourcesFolderClickInterface, View.OnClickListener {
    FragmentResourcesBinding binding;
    ResourcesAdapter resourcesAdapter;
    ResourceFilesAdapter resourceFilesAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Folder rows shown by resourcesAdapter; each reply clears and refills this list, then new
     * adapters are built.
     */
    ArrayList<ResourceInnerData> resourceInnerData = new ArrayList<>();
    /**
     * Document rows shown by resourceFilesAdapter, refilled the same way as the folder list.
     */
    ArrayList<ResourceFileModal> resourceFileData = new ArrayList<>();
    LocalPreferenceManager preferenceManager;
    public String level1Resource = "";
    /**
     * Row index saved by unlinkResource and read when the "unlink_resource_folder" reply arrives,
     * then reset to 0.
     */
    int position;
    String from;
    /**
     * The root request sends "1" here; folder requests send "0" instead.
     */
    String isParent = "1";
    String folderUserId;
    String folderID;
    /**
     * groupId, type and groupOwnerId are filled only when "from" is "batch" or "shop". Folder
     * requests and the create-link dialog reuse them, so for any other value they stay "".
     */
    String groupId = "";
    String type = "";
    String groupOwnerId = "";

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentResourcesBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is undone in onDestroyView, so SubscribeUi events reach this fragment only
        // while its view exists.
        GlobalBus.getBus().register(this);
        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);


        // "from" decides which host activity is cast to: "batch" needs BatchDetailActivity and
        // "shop" needs StepShopVideoActivity.
        from = getArguments().getString("from");

        clickListeners();
        getResourcesData();

    }


    private void getResourcesData() {
        // The user_type comparison ignores case: "student" and "Institute Tutor" hide the
        // create-link button, and any other value shows it.
        if (((BaseActivity) context).preferenceManager.getStringPreference("user_type").equalsIgnoreCase("student")) {
            binding.createLinkBtn.setVisibility(View.GONE);
        } else if (((BaseActivity) context).preferenceManager.getStringPreference("user_type").equalsIgnoreCase("Institute Tutor")) {
            binding.createLinkBtn.setVisibility(View.GONE);
        } else {
            binding.createLinkBtn.setVisibility(View.VISIBLE);
        }

        HashMap<String, String> map = new HashMap<>();
        // Batch: the group and owner ids come from the host's batchData, and the owner id is
        // turned into a string with +"".
        if (from != null){
        if (from.equalsIgnoreCase("batch")){
            groupId = ((BatchDetailActivity) context).batchData.getGroup_id();
            type = "batch";
            groupOwnerId = ((BatchDetailActivity) context).batchData.getGroup_owner_id()+"";
            map.put("group_id", ((BatchDetailActivity) context).batchData.getGroup_id()+"");
            map.put("group_owner_id", groupOwnerId+"");
            map.put("type", "batch");
        }}
        if (from != null){
            // Shop: the group id is the host's courseId and the owner is the logged-in user. If
            // "from" is null or neither value, the map has no group_id, group_owner_id or type.
            if (from.equalsIgnoreCase("shop")){
                type = "course";
                groupId = ((StepShopVideoActivity) context).courseId+"";
                groupOwnerId = ((BaseActivity) context).preferenceManager.getStringPreference("userid");
                map.put("group_id", groupId);
                map.put("group_owner_id", groupOwnerId+"");
                map.put("type", type);
            }}

        // Root request: is_parent "1", an empty folder_id, and the current user as folder_user_id.
        map.put("is_parent", isParent);
        map.put("folder_id", "");
        map.put("folder_user_id", preferenceManager.getStringPreference("userid"));
        hitPostApiWithTokenJsonParams("getresources", true, "user/get-group-documents", map, preferenceManager.getStringPreference("token"));
    }

    @Override
    public void getResponse(String apiName, JsonObject jsonObject) {
        // Root and folder loads share this api name, so one branch serves both. Each reply
        // replaces data.folders and data.objects wholesale.
        if (apiName.equalsIgnoreCase("getresources")) {
            resourceFileData.clear();
            resourceInnerData.clear();
            ResourceModel resourceModel = new Gson().fromJson(jsonObject, ResourceModel.class);
            resourceInnerData.addAll(resourceModel.getData().getFolders());
            resourceFileData.addAll(resourceModel.getData().getObjects());
            setAdapter();
        } else if (apiName.equalsIgnoreCase("unlink_resource_folder")) {
            // Removes the row at the index stored by unlinkResource; this assumes the list has not
            // been refilled between the request and the reply.
            resourceInnerData.remove(position);
            resourcesAdapter.notifyDataSetChanged();
            position = 0;
        }
    }

    /**
     * Each RecyclerView gets its own new LinearLayoutManager, because one layout manager cannot be
     * attached to two RecyclerViews.
     */
    private void setAdapter() {
        resourcesAdapter = new ResourcesAdapter(context, resourceInnerData, this);
        resourceFilesAdapter = new ResourceFilesAdapter(context, resourceFileData);
        mLayoutManager = new LinearLayoutManager(context);
        binding.resourceRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.resourceRecycler.setNestedScrollingEnabled(false);
        binding.resourceRecycler.setAdapter(resourcesAdapter);
        binding.resourcesDocumentsRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.resourcesDocumentsRecycler.setNestedScrollingEnabled(false);
        binding.resourcesDocumentsRecycler.setAdapter(resourceFilesAdapter);
    }

    @Override
    public void resourceFolderClick(int position) {

        // Inside a folder the create-link button is hidden and the breadcrumb becomes the tappable
        // label.
        binding.createLinkBtn.setVisibility(View.GONE);
        binding.level1FolderName.setVisibility(View.VISIBLE);
        binding.level2FolderName.setVisibility(View.GONE);
        // The breadcrumb is the current label text plus ">>" plus the folder name in a font tag.
        // For example, "Resources" and a folder named "Docs" give "Resources>>Docs".
        // getText().toString() drops earlier styling, so deeper taps keep appending
        // ("Resources>>Docs>>Sub").
        String resourceLevel2 = "<font color='#002337'>" + resourceInnerData.get(position).getFolderName() + "</font>";
        level1Resource = String.valueOf(Html.fromHtml(binding.level1FolderName.getText().toString().trim() + ">>" + resourceLevel2));
        binding.level1FolderName.setText(Html.fromHtml(binding.level1FolderName.getText().toString().trim() + ">>" + resourceLevel2));
        binding.level2FolderName.setText(Html.fromHtml(resourceInnerData.get(position).getFolderName()));

        // The folder request reuses the group fields saved by the root load and takes folder_id
        // and folder_user_id from the tapped row.
        HashMap<String, String> map = new HashMap<>();
        map.put("group_id", groupId);
        map.put("group_owner_id", groupOwnerId);
        map.put("is_parent", "0");
        map.put("type", type);
        map.put("folder_id", resourceInnerData.get(position).getFolderId() + "");
        map.put("folder_user_id", resourceInnerData.get(position).getFolderUserId() + "");
        hitPostApiWithTokenJsonParams("getresources", true, "user/get-group-documents", map, preferenceManager.getStringPreference("token"));
    }

    @Override
    public void unlinkResource(String folderId, int position) {
        this.position = position;
        // GET resource/unlink-folder/{userid}/{folderId}; the reply is handled in getResponse.
        hitGetApiWithToken("unlink_resource_folder", true, "resource/unlink-folder/" + ((BaseActivity) context).preferenceManager.getStringPreference("userid") + "/" + folderId, ((BaseActivity) context).preferenceManager.getStringPreference("token"));
    }

    private void clickListeners() {
        binding.level1FolderName.setOnClickListener(this);
        binding.createLinkBtn.setOnClickListener(this);
    }

    @Subscribe
    public void reloadData(Events.SubscribeUi subscribeUi) {
        // back to the root listing, breadcrumb included
        binding.level1FolderName.performClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register call in onViewCreated.
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Breadcrumb tap: both labels reset to "Resources" and the root is reloaded.
        // getResourcesData re-applies the user-type rule for the create-link button.
        if (view == binding.level1FolderName) {
            binding.level1FolderName.setVisibility(View.GONE);
            binding.level1FolderName.setText("Resources");
            binding.level2FolderName.setText("Resources");
            binding.level2FolderName.setVisibility(View.VISIBLE);
            getResourcesData();


        }
        // Passes the saved groupId and type to the link dialog; they are "" if no root load
        // matched "from".
        if (view == binding.createLinkBtn) {

            Bundle bundle = new Bundle();
            bundle.putString("group_id", groupId);
            bundle.putString("type", type);
            BatchResourceCreateLinkFragment fragment = new BatchResourceCreateLinkFragment();
            fragment.setArguments(bundle);
            fragment.show(getActivity().getSupportFragmentManager(), "create_folder");
        }

    }
}
