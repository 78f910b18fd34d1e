package com.meldeVex.activity.batchDetailactivity;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Fragments.ResourcesFragments;
import com.meldeVex.activity.batchDetailactivity.Fragments.SessionsFragment;
import com.meldeVex.batch.model.BatchListResponseModel;

/**
 * One batch: a Sessions tab and a Resources tab in one container. The fragments read batchData.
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
            bundle.putString("from", "batch");
            ResourcesFragments fragment = new ResourcesFragments();
            fragment.setArguments(bundle);
            setFragment(fragment, "resources");
        });
        setFragment(new SessionsFragment(), "sessions");
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
    }
}
