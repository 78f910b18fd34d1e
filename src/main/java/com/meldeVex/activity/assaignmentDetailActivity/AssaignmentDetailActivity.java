/*
 * Shows one assignment, which arrives as a Serializable extra, and hosts SubmissionFragment in the
 * container. Dialogs such as SubmitEvaluationBottomSheetFragment reach the public assaignmentData
 * field by casting the host. While alive, the activity listens on GlobalBus and rebuilds the
 * fragment whenever any SubscribeUi event is posted.
 */
package com.meldeVex.activity.assaignmentDetailActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Fragments.SubmissionFragment;
import com.meldeVex.activity.batchDetailactivity.Model.AssaignmentData;

import org.greenrobot.eventbus.Subscribe;

public class AssaignmentDetailActivity extends BaseActivity {
    public AssaignmentData assaignmentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assaignment_detail);
        assaignmentData = (AssaignmentData) getIntent().getSerializableExtra("assaignmentData");
        ((TextView) findViewById(R.id.tvTitle)).setText(assaignmentData.getTitle());
        // Paired with unregister in onDestroy, so the bus holds no reference to a destroyed
        // activity.
        GlobalBus.getBus().register(this);
        setFragment(new SubmissionFragment(), "submission");
    }

    @Subscribe
    public void reloadData(Events.SubscribeUi ui) {
        // A new instance replaces the current one, so the tab is built afresh.
        setFragment(new SubmissionFragment(), "submission");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    public void getResponse(String tag, JsonObject response) {

    }
}
