/*
 * Reuses QuestionWebViewActivity unchanged, under a second activity name.
 */
package com.meldeVex.activity.webViewActivity;

import com.meldeVex.activity.questionbankActivity.QuestionWebViewActivity;

public class WebViewActivity extends QuestionWebViewActivity {
}
