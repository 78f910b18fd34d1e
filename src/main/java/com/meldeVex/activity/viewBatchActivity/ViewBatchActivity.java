/*
 * Shows one batch from two intent extras: "batch_type" is shown at once, and "group_id" picks the
 * batch detail to fetch with the stored token. The batch name and the member list are filled only
 * when the "view_batch" response reaches getResponse.
 */
package com.meldeVex.activity.viewBatchActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.batch.model.BatchListResponseModel;
import com.meldeVex.utils.ApiUrls;

/**
 * A batch's name, type and students.
 */
public class ViewBatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_batch);
        ((TextView) findViewById(R.id.tvBatchType)).setText(getIntent().getStringExtra("batch_type"));
        hitGetApiWithToken("view_batch", true, ApiUrls.VIEW_BATCH_DETAIL_API + getIntent().getStringExtra("group_id"),
                preferenceManager.getStringPreference("token"));
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        // tag is not checked because onCreate makes only one request; the "data" object is parsed
        // as a BatchListResponseModel.
        BatchListResponseModel batch = new Gson().fromJson(response.get("data"), BatchListResponseModel.class);
        ((TextView) findViewById(R.id.tvBatchName)).setText(batch.getGroup_name());
        StringBuilder students = new StringBuilder();
        // Each member adds "first last" and a newline, so two members give "f1 l1\nf2 l2\n", and
        // the trim below drops the final newline.
        for (BatchListResponseModel.Member member : batch.getMembers()) {
            students.append(member.getFirst_name()).append(" ").append(member.getLast_name()).append("\n");
        }
        ((TextView) findViewById(R.id.tvStudents)).setText(students.toString().trim());
    }
}
