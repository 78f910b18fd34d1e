package com.meldeVex.repository;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.meldeVex.repository.Model.GeneralResponse;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Callback for the Retrofit calls: shows a loader while the call runs (Apiclient's callback executor hides it
 * before onResponse/onFailure, since subclasses override onResponse) and toasts a failure.
 */
public abstract class RetrofitCallback<T> implements Callback<GeneralResponse<T>> {

    private static ProgressDialog loader;
    private final Context context;

    public RetrofitCallback(Context context, boolean showLoader) {
        this.context = context;
        if (showLoader) {
            hideLoader();
            loader = ProgressDialog.show(context, null, "Please wait...");
        }
    }

    static void hideLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        loader = null;
    }

    @Override
    public void onFailure(Call<GeneralResponse<T>> call, Throwable t) {
        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
