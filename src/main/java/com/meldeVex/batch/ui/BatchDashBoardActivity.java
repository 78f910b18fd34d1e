/*
 * Loads the user's batches with a token-carrying GET keyed by the stored "userid" and shows them
 * through BatchListAdapter. Every reply comes back to getResponse and is routed by its tag. A
 * "batch_detail" reply opens the batch form filled with that batch, and any other tag, such as a
 * save or a deactivation, starts a fresh list load. The form's Save picks its endpoint from
 * batchActionType, which is set from outside through setBatchActionType. An EventBus SubscribeUi
 * event, received only between onStart and onStop, also reloads the list.
 */
package com.meldeVex.batch.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meldeVex.BaseActivity;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.R;
import com.meldeVex.activity.exclusiveFee.activity.ExclusiveFeeActivity;
import com.meldeVex.activity.resources.fragment.ResourcesLibraryFragment;
import com.meldeVex.activity.settings.SettingsFragment;
import com.meldeVex.activity.tutorShopActivity.CreateTutorShopActivity;
import com.meldeVex.batch.adapter.BatchListAdapter;
import com.meldeVex.batch.model.BatchListResponseModel;
import com.meldeVex.databinding.NavBatchListBinding;
import com.meldeVex.utils.ApiUrls;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen: the user's batches (nav_batch_list). The options menu swaps the list for the
 * resource library or the settings page in fragmentContainer, or opens other screens.
 */
public class BatchDashBoardActivity extends BaseActivity implements BatchListAdapter.OnBatchActionClick {
    /**
     * Item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected; they only need
     * to differ from one another.
     */
    private static final int MENU_BATCHES = 1, MENU_LIBRARY = 2, MENU_SETTINGS = 3, MENU_COURSE = 4, MENU_FEE = 5;

    /**
     * Binding of the batch list, attached beside fragmentContainer rather than inside it.
     */
    NavBatchListBinding binding;
    View fragmentContainer;
    BatchListAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    ArrayList<BatchListResponseModel> batchList = new ArrayList<>();
    /**
     * An empty value is neither "reschedule" nor anything else checked, so an existing batch opens
     * as "Edit Batch".
     */
    String batchActionType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_dash_board);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        // The list is added to the container's parent, and showFragment and showHome switch
        // between the list root and the container by visibility.
        binding = NavBatchListBinding.inflate(getLayoutInflater(), (ViewGroup) fragmentContainer.getParent(), true);
        adapter = new BatchListAdapter(this, batchList, "batch", this);
        binding.rvBatch.setAdapter(adapter);
        binding.createBatchBtn.setOnClickListener(v -> openBatchForm(null));
        // The first load runs here, before onStart registers for bus events.
        getBatchList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; a SubscribeUi event posted while the screen is
        // stopped does not reach refresh.
        GlobalBus.getBus().register(this);
    }

    @Override
    protected void onStop() {
        GlobalBus.getBus().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void refresh(Events.SubscribeUi event) {
        getBatchList();
    }

    public void setBatchActionType(String type) {
        batchActionType = type;
    }

    private void getBatchList() {
        // The user id is appended directly to the end of the list URL.
        hitGetApiWithToken("batch_list", true, ApiUrls.GET_BATCHLIST_API + preferenceManager.getStringPreference("userid"),
                preferenceManager.getStringPreference("token"));
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        if (tag.equalsIgnoreCase("batch_list")) {
            // The "data" array is parsed as a list; the TypeToken keeps the element type that
            // erasure would otherwise lose.
            ArrayList<BatchListResponseModel> list = new Gson().fromJson(response.get("data"),
                    new TypeToken<ArrayList<BatchListResponseModel>>() {}.getType());
            // Clearing and adding keeps the reference the adapter holds, and notifyDataSetChanged
            // redraws every row.
            batchList.clear();
            batchList.addAll(list);
            adapter.notifyDataSetChanged();
        } else if (tag.equalsIgnoreCase("batch_detail")) {
            // The fetched batch fills the form, whose title and endpoint then depend on
            // batchActionType.
            openBatchForm(new Gson().fromJson(response.get("data"), BatchListResponseModel.class));
        } else {
            // deactivate_batch, save_batch
            getBatchList();
        }
    }

    /**
     * batch null: a new batch. Otherwise the batch is edited or rescheduled as batchActionType says.
     */
    private void openBatchForm(BatchListResponseModel batch) {
        // Inflated with a null parent because the AlertDialog provides the container for this
        // view.
        View view = getLayoutInflater().inflate(R.layout.dialog_batch_form, null);
        EditText etName = view.findViewById(R.id.etBatchName);
        EditText etType = view.findViewById(R.id.etBatchType);
        if (batch != null) {
            etName.setText(batch.getGroup_name());
            etType.setText(batch.getBatch_type());
        }
        // A null batch gives "Create Batch"; otherwise "reschedule" gives "Reschedule Batch" and
        // any other value gives "Edit Batch".
        new AlertDialog.Builder(this)
                .setTitle(batch == null ? "Create Batch" : batchActionType.equals("reschedule") ? "Reschedule Batch" : "Edit Batch")
                .setView(view)
                .setPositiveButton("Save", (dialog, which) -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("group_name", etName.getText().toString().trim());
                    map.put("batch_type", etType.getText().toString().trim());
                    // Worked cases: a new batch sends group_name, batch_type and user_id to
                    // CREATE_BATCH_API; an edit sends those plus group_id to the same URL; a
                    // reschedule sends group_name, batch_type and group_id, without user_id, to
                    // BATCH_RESECHDULE.
                    String url = ApiUrls.CREATE_BATCH_API;
                    if (batch == null) {
                        map.put("user_id", preferenceManager.getStringPreference("userid"));
                    } else if (batchActionType.equals("reschedule")) {
                        map.put("group_id", batch.getGroup_id());
                        url = ApiUrls.BATCH_RESECHDULE;
                    } else {
                        map.put("user_id", preferenceManager.getStringPreference("userid"));
                        map.put("group_id", batch.getGroup_id());
                    }
                    // Every save uses the tag "save_batch", so getResponse reloads the list
                    // whichever endpoint answered.
                    hitPostApiWithTokenJsonParams("save_batch", true, url, map, preferenceManager.getStringPreference("token"));
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Left empty; this screen does nothing on this callback.
     */
    @Override
    public void onClick(String gender) {
    }

    @Override
    public void deactivateBatch(String groupId, String status) {
        // status is sent exactly as given, and the "deactivate_batch" reply falls to getResponse's
        // last branch, which reloads the list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_id", groupId);
        map.put("status", status);
        hitPostApiWithTokenJsonParams("deactivate_batch", true, ApiUrls.DEACTIVATE_BATCH_API, map, preferenceManager.getStringPreference("token"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items appear in the order added here; their ids are the MENU_ constants above.
        menu.add(Menu.NONE, MENU_BATCHES, Menu.NONE, "Batches");
        menu.add(Menu.NONE, MENU_LIBRARY, Menu.NONE, "Resource Library");
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, "Settings");
        menu.add(Menu.NONE, MENU_COURSE, Menu.NONE, "Create Course");
        menu.add(Menu.NONE, MENU_FEE, Menu.NONE, "Exclusive Fee");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An id matching none of the cases falls through to the default handling below.
        switch (item.getItemId()) {
            case MENU_BATCHES:
                showHome();
                return true;
            case MENU_LIBRARY:
                showFragment(new ResourcesLibraryFragment(), "resource_library");
                return true;
            case MENU_SETTINGS:
                showFragment(new SettingsFragment(), "settings");
                return true;
            case MENU_COURSE:
                navigateToNextScreen(this, CreateTutorShopActivity.class, false);
                return true;
            case MENU_FEE:
                navigateToNextScreen(this, ExclusiveFeeActivity.class, false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment, String tag) {
        // The list is hidden before the container is shown, so only one of the two is visible.
        binding.getRoot().setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        setFragment(fragment, tag);
    }

    private void showHome() {
        // Only the fragment currently in fragmentContainer is removed, and this commit runs
        // asynchronously while the visibility swap below happens at once.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        fragmentContainer.setVisibility(View.GONE);
        // Showing the list root again brings back the batch list as it was last loaded.
        binding.getRoot().setVisibility(View.VISIBLE);
    }
}
