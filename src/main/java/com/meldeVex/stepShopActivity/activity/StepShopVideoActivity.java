/*
 * Shows a shop course's content. onCreate reads courseId from the intent, starts the
 * course_content request and attaches a ResourcesFragments with from=shop in its arguments. When
 * getResponse receives the course_content reply, Gson parses data.chapters into ChapterContent
 * objects. Those objects go to a ChaptersAdapter along with data.canViewSolution, the "shop"
 * origin and courseId.
 */
package com.meldeVex.stepShopActivity.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.batchDetailactivity.Fragments.ResourcesFragments;
import com.meldeVex.activity.courses.ChaptersAdapter;
import com.meldeVex.activity.courses.model.ChapterContent;
import com.meldeVex.utils.ApiUrls;

import java.util.ArrayList;

/**
 * A shop course's chapters (with their free items) and, below them, the course's resources.
 */
public class StepShopVideoActivity extends BaseActivity {

    /**
     * Null when the intent has no courseId extra; string concatenation then puts the text "null"
     * into the request URL.
     */
    public String courseId;
    RecyclerView chapterRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_shop_video);
        courseId = getIntent().getStringExtra("courseId");
        chapterRecycler = findViewById(R.id.chapterRecycler);
        // The layout manager is set before any adapter exists, since the adapter arrives later in
        // getResponse and RecyclerView lays out nothing without one.
        chapterRecycler.setLayoutManager(new LinearLayoutManager(this));

        hitGetApiWithToken("course_content", true, ApiUrls.GET_COURSE_CONTENT_API + courseId + "/"
                + preferenceManager.getStringPreference("userid"), preferenceManager.getStringPreference("token"));

        // Arguments are attached before setFragment, so the fragment can read from=shop once it is
        // created.
        Bundle bundle = new Bundle();
        bundle.putString("from", "shop");
        ResourcesFragments resourcesFragments = new ResourcesFragments();
        resourcesFragments.setArguments(bundle);
        setFragment(resourcesFragments, "resources");
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        if (tag.equalsIgnoreCase("course_content")) {
            JsonObject data = response.getAsJsonObject("data");
            // The anonymous TypeToken subclass keeps the generic list type for Gson; if chapters
            // is absent, get returns null and fromJson returns null, so the adapter receives a
            // null list.
            ArrayList<ChapterContent> chapterContents = new Gson().fromJson(data.get("chapters"), new TypeToken<ArrayList<ChapterContent>>() {}.getType());
            // canViewSolution is read with getAsBoolean, which throws if the key is missing and
            // get returns null.
            chapterRecycler.setAdapter(new ChaptersAdapter(this, chapterContents,
                    data.get("canViewSolution").getAsBoolean(), "shop", courseId));
        }
    }
}
