/*
 * Rewrites the launching intent before the inherited web-view screen starts. The last path segment
 * of "videoId_vimeo", such as "12345" from "videos/12345", is appended to Constants.PROD_Vimeo_URl
 * and stored as "url".
 */
package com.meldeVex.vimeoPlayer;

import android.net.Uri;
import android.os.Bundle;

import com.meldeVex.activity.questionbankActivity.QuestionWebViewActivity;
import com.meldeVex.utils.Constants;

public class VimeoVideoViewActivity extends QuestionWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String videoId = Uri.parse(getIntent().getStringExtra("videoId_vimeo")).getLastPathSegment();
        getIntent().putExtra("url", Constants.PROD_Vimeo_URl + videoId);
        super.onCreate(savedInstanceState);
    }
}
