/*
 * Checks that the question web view loads the URL given in the "url" extra and keeps ordinary page
 * links inside the same WebView. On a URL carrying response=success it must post one
 * Events.SubscribeUi on the global bus and finish. The test is itself the bus subscriber and
 * counts events in notified.
 */
package com.meldeVex.courses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.meldeVex.EventBus.Events;
import com.meldeVex.EventBus.GlobalBus;
import com.meldeVex.Network.ApiClient;
import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.questionbankActivity.QuestionWebViewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionWebViewActivityTest {
    int notified;

    @Subscribe
    public void on(Events.SubscribeUi event) {
        notified++;
    }

    @Test
    public void successUrlNotifiesAndCloses() {
        StubApi.start();
        String url = ApiClient.WebViewUrl + "quiz/page/1?user_id=1";
        Activity a = Robolectric.buildActivity(QuestionWebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = a.findViewById(R.id.webViewSession);
        var shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        GlobalBus.getBus().register(this);
        // A link without success is handled in place: the client returns true and loads the link
        // itself, so the last loaded URL changes and the screen stays open.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, url + "&page=2"));
        assertEquals(url + "&page=2", shadow.getLastLoadedUrl());
        assertFalse(a.isFinishing());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, url + "&response=success");
        // Unregistering before the assert keeps this instance off the shared bus for later tests;
        // exactly one event must have come from the success URL.
        GlobalBus.getBus().unregister(this);
        assertTrue(notified == 1 && a.isFinishing());
    }
}
