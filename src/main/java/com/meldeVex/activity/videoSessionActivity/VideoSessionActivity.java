/*
 * Reuses QuestionWebViewActivity unchanged and adds no behaviour of its own.
 */
package com.meldeVex.activity.videoSessionActivity;

import com.meldeVex.activity.questionbankActivity.QuestionWebViewActivity;

public class VideoSessionActivity extends QuestionWebViewActivity {
}
