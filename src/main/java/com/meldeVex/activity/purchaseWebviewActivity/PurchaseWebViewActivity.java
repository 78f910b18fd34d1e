/*
 * Runs exactly as QuestionWebViewActivity, under its own class name.
 */
package com.meldeVex.activity.purchaseWebviewActivity;

import com.meldeVex.activity.questionbankActivity.QuestionWebViewActivity;

public class PurchaseWebViewActivity extends QuestionWebViewActivity {
}
