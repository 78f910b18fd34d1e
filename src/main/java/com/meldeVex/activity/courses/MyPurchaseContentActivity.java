/*
 * Loads a purchased course's chapters using the user id and token from preferences, and reacts to
 * the answers of requests made through this screen. onCreate fires a single GET tagged
 * "course_content", and its answer fills the chapter list. Each of the two other tags opens a new
 * screen from its answer's data. The "courseId" extra must be present, since it is part of the
 * request path.
 */
package com.meldeVex.activity.courses;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.assaignmentDetailActivity.AssaignmentDetailActivity;
import com.meldeVex.activity.batchDetailactivity.Model.AssaignmentData;
import com.meldeVex.activity.courses.model.ChapterContent;
import com.meldeVex.activity.questionbankActivity.QuestionWebViewActivity;
import com.meldeVex.utils.ApiUrls;

import java.util.ArrayList;

/**
 * A purchased course's chapters and content. ChapterContentAdapter sends its requests through this
 * activity, so their answers arrive in getResponse.
 */
public class MyPurchaseContentActivity extends BaseActivity {

    String courseId, activeBatchId;
    RecyclerView chapterRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase_content);
        courseId = getIntent().getStringExtra("courseId");
        activeBatchId = getIntent().getStringExtra("activeBatchId");
        chapterRecycler = findViewById(R.id.chapterRecycler);
        chapterRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The path is the content URL, the course id, a slash and the user id; for course "12" and
        // user "7" it ends in "12/7". The recycler has no adapter until this answer comes back.
        hitGetApiWithToken("course_content", true, ApiUrls.GET_COURSE_CONTENT_API + courseId + "/"
                + preferenceManager.getStringPreference("userid"), preferenceManager.getStringPreference("token"));
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        // Tags are matched ignoring case. The answer must hold a "data" object with a "chapters"
        // array and a "canViewSolution" boolean, which is passed on to the chapters' adapter
        // together with the course id.
        if (tag.equalsIgnoreCase("course_content")) {
            JsonObject data = response.getAsJsonObject("data");
            ArrayList<ChapterContent> chapterContents = new Gson().fromJson(data.get("chapters"), new TypeToken<ArrayList<ChapterContent>>() {}.getType());
            chapterRecycler.setAdapter(new ChaptersAdapter(this, chapterContents,
                    data.get("canViewSolution").getAsBoolean(), "purchase", courseId));
        } else if (tag.equalsIgnoreCase("assignment_details")) {
            Bundle bundle = new Bundle();
            // The whole data object is parsed into AssaignmentData and handed to the detail screen
            // as a Serializable under the "assaignmentData" key.
            bundle.putSerializable("assaignmentData", new Gson().fromJson(response.get("data"), AssaignmentData.class));
            navigateToNextScreen(this, AssaignmentDetailActivity.class, bundle, false);
        } else if (tag.equalsIgnoreCase("get_test_detail")) {
            Bundle bundle = new Bundle();
            // Only the test's URL goes on, as the "url" string the web view screen is opened with.
            bundle.putString("url", response.getAsJsonObject("data").get("test_url").getAsString());
            navigateToNextScreen(this, QuestionWebViewActivity.class, bundle, false);
        }
        // "content_tracking" needs nothing.
    }
}
