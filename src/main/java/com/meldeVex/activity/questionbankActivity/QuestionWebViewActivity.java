/*
 * Loads the URL passed in the "url" extra in a WebView with JavaScript on, and keeps every
 * navigation inside this view. When the page tries to open that same URL with "&response=success"
 * appended, it posts a SubscribeUi event on the global bus and closes the screen. getResponse is
 * left empty because this screen makes no API calls.
 */
package com.meldeVex.activity.questionbankActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.databinding.ActivityQuestionWebViewBinding;

public class QuestionWebViewActivity extends BaseActivity {
    ActivityQuestionWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuestionWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showWebView();

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }

    private void showWebView() {
        // The client is set before loadUrl so that the first page's redirects already pass through
        // MyBrowser.
        binding.webViewSession.setWebViewClient(new MyBrowser());
        binding.webViewSession.getSettings().setJavaScriptEnabled(true);

        binding.webViewSession.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void getResponse(String key, JsonObject result) {

    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The match is case-insensitive and exact: an extra ending in "?id=5" matches only
            // "?id=5&response=success".
            if (url.equalsIgnoreCase(getIntent().getStringExtra("url") + "&response=success")) {
                Events.SubscribeUi event = new Events.SubscribeUi();
                GlobalBus.getBus().post(event);
                finishActivity();
            } else {
                view.loadUrl(url);
            }
            // Returning true stops the WebView's own loading; any other URL is loaded again by
            // hand, so it stays in this view.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

    }
}
