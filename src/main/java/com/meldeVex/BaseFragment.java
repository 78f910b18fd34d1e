/*
 * Lets a fragment make its own API calls through ApiCaller and route the answers to its own
 * getResponse rather than the host activity's. The Context saved in onAttach is used for the
 * loader and toasts.
 */
package com.meldeVex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.meldeVex.Network.ApiCaller;

import java.util.Map;

/**
 * Base of the app's fragments: the view comes from provideYourFragmentView, and the answers of the fragment's own
 * API calls come to its getResponse (main thread, only on success).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so the hit methods rely on the fragment being attached; before that it is
     * null.
     */
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates so that subclasses only inflate in provideYourFragmentView, and the view they
        // return becomes the fragment's view.
        return provideYourFragmentView(inflater, container, savedInstanceState);
    }

    public abstract View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    public abstract void getResponse(String tag, JsonObject response);

    public void hitPostApiWithTokenJsonParams(String tag, boolean showLoader, String url, Map<String, ?> body,
                                              String token) {
        // Same rule as BaseActivity: an empty or null token means no Authorization header is sent.
        ApiCaller.call(context, tag, showLoader, "POST", url, body, ApiCaller.bearer(token), this::getResponse);
    }

    public void hitGetApiWithToken(String tag, boolean showLoader, String url, String token) {
        ApiCaller.call(context, tag, showLoader, "GET", url, null, ApiCaller.bearer(token), this::getResponse);
    }
}
