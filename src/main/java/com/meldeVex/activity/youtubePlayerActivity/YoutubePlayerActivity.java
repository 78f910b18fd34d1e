/*
 * Plays a YouTube video by turning its "videoId" extra into an embed page address and leaving the
 * rest to QuestionWebViewActivity.
 */
package com.meldeVex.activity.youtubePlayerActivity;

import android.os.Bundle;

import com.meldeVex.activity.questionbankActivity.QuestionWebViewActivity;

public class YoutubePlayerActivity extends QuestionWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so that the "url" extra is already in the intent when
        // the parent's onCreate runs. For example, videoId "abc" gives an address ending in
        // "/embed/abc", and a missing videoId gives one ending in "/embed/null".
        getIntent().putExtra("url", "https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId"));
        super.onCreate(savedInstanceState);
    }
}
