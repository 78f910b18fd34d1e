/*
 * Reads the batch from the batch_data extra into a public field. The tab fragments and dialogs
 * such as CreateSessionBottomSheetFragment reach that field by casting the host. Each tab click
 * builds a new fragment for the single container, so switching back to a tab rebuilds it.
 */
package com.meldeVex.activity.batchDetailactivity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Fragments.ResourcesFragments;
import com.meldeVex.activity.batchDetailactivity.Fragments.SessionsFragment;
import com.meldeVex.activity.courses.MyPurchaseContentActivity;
import com.meldeVex.batch.model.BatchListResponseModel;
import com.meldeVex.stepShopActivity.activity.StepShopVideoActivity;

/**
 * One batch: a Sessions tab and a Resources tab in one container. The fragments read batchData.
 * A batch of a course has a third tab that opens the course: its content for a student, its shop view for anyone else.
 */
public class BatchDetailActivity extends BaseActivity {
    public BatchListResponseModel batchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_detail);
        batchData = (BatchListResponseModel) getIntent().getSerializableExtra("batch_data");
        findViewById(R.id.sessionsTab).setOnClickListener(v -> setFragment(new SessionsFragment(), "sessions"));
        findViewById(R.id.resourcesTab).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // ResourcesFragments receives the argument from set to batch.
            bundle.putString("from", "batch");
            ResourcesFragments fragment = new ResourcesFragments();
            fragment.setArguments(bundle);
            setFragment(fragment, "resources");
        });
        // The course tab keeps its layout visibility unless course_id is non-empty. Its click
        // listener below is attached either way.
        if (batchData.getCourse_id() != null && !batchData.getCourse_id().isEmpty()) {
            findViewById(R.id.courseTab).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.courseTab).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("courseId", batchData.getCourse_id());
            // A user_type of student, in any case, opens the course content with this batch's
            // group id as the active batch. Any other value opens the shop view with only
            // courseId.
            if (preferenceManager.getStringPreference("user_type").equalsIgnoreCase("student")) {
                bundle.putString("activeBatchId", batchData.getGroup_id());
                navigateToNextScreen(this, MyPurchaseContentActivity.class, bundle, false);
            } else {
                navigateToNextScreen(this, StepShopVideoActivity.class, bundle, false);
            }
        });
        // Sessions is the tab shown first.
        setFragment(new SessionsFragment(), "sessions");
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
    }
}
