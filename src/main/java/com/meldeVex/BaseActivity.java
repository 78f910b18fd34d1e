/*
 * Gives each screen a preference store that is ready once onCreate has run, plus thin wrappers
 * that fix the HTTP method, the Authorization value and the URL form before handing off to
 * ApiCaller with getResponse as the listener. Subclasses must call super.onCreate before reading
 * preferenceManager. Answers arrive by tag, so an activity tells its calls apart by the tag it
 * passed in.
 */
package com.meldeVex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.meldeVex.Network.ApiCaller;
import com.meldeVex.utils.LocalPreferenceManager;

import java.io.File;
import java.util.Map;

/**
 * Base of the app's activities: preferences, the API calls (answers come to getResponse on the main thread, only
 * on success), navigation and the fragment container (R.id.fragmentContainer in the hosting layout).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, and initialise is called with this activity each time one is
     * created.
     */
    public LocalPreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(this);
    }

    /**
     * Receives the whole envelope, so subclasses pick data out of it themselves and switch on tag.
     */
    public abstract void getResponse(String tag, JsonObject response);

    public void hitPostApiWithoutTokenJsonParams(String tag, boolean showLoader, String url, Map<String, ?> body) {
        ApiCaller.call(this, tag, showLoader, "POST", url, body, null, this::getResponse);
    }

    public void hitPostApiWithTokenJsonParams(String tag, boolean showLoader, String url, Map<String, ?> body,
                                              String token) {
        // A null or empty token sends no Authorization header, because bearer returns null for it.
        ApiCaller.call(this, tag, showLoader, "POST", url, body, ApiCaller.bearer(token), this::getResponse);
    }

    public void hitPostApiWithAuthJsonParams(String tag, boolean showLoader, String url, Map<String, ?> body,
                                             String authorization) {
        // The value is sent as given, so the caller supplies the scheme; the token variants add
        // Bearer themselves.
        ApiCaller.call(this, tag, showLoader, "POST", url, body, authorization, this::getResponse);
    }

    public void hitGetApiWithToken(String tag, boolean showLoader, String url, String token) {
        ApiCaller.call(this, tag, showLoader, "GET", url, null, ApiCaller.bearer(token), this::getResponse);
    }

    public void hitGetApiWithTokenWithNewBaseUrl(String tag, boolean showLoader, String absoluteUrl, String token) {
        // This works because ApiCaller leaves any URL starting with http untouched; a relative
        // path here would still get baseUrl prepended.
        ApiCaller.call(this, tag, showLoader, "GET", absoluteUrl, null, ApiCaller.bearer(token), this::getResponse);
    }

    public void hitGetApiWithoutToken(String tag, boolean showLoader, String url) {
        ApiCaller.call(this, tag, showLoader, "GET", url, null, null, this::getResponse);
    }

    public void navigateToNextScreen(Context from, Class<?> target, boolean finishCurrent) {
        navigateToNextScreen(from, target, null, finishCurrent);
    }

    /**
     * extras may be null. The new screen is started before the current one finishes, and finishing
     * is skipped when from is not an Activity.
     */
    public void navigateToNextScreen(Context from, Class<?> target, Bundle extras, boolean finishCurrent) {
        Intent intent = new Intent(from, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        if (finishCurrent && from instanceof Activity) {
            ((Activity) from).finish();
        }
    }

    public void setFragment(Fragment fragment, String tag) {
        // replace drops whatever fragment is in the container. commit runs later, so the fragment
        // is not attached yet when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, tag).commit();
    }

    public void finishActivity() {
        finish();
    }

    public void deleteVideoFile(String fileName) {
        new File(getDir("shop", MODE_PRIVATE), fileName).delete();
    }
}
