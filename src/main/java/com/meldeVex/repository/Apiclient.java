/*
 * Builds a new Retrofit instance and ApiService proxy on each getAPIService call, using Gson
 * conversion and a callback executor bound to the main looper.
 */
package com.meldeVex.repository;

import android.os.Handler;
import android.os.Looper;

import com.meldeVex.Network.ApiClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit on ApiClient.baseUrl; callbacks run on the main thread, after RetrofitCallback's loader is hidden. */
public class Apiclient {

    public static ApiService getAPIService() {
        Handler main = new Handler(Looper.getMainLooper());
        // No OkHttp client is set, so Retrofit supplies its own default one for each instance
        // built here.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> main.post(() -> {
                    // Runs inside the posted Runnable, before the callback, so the loader is
                    // dismissed even when onResponse is overridden.
                    RetrofitCallback.hideLoader();
                    command.run();
                }))
                .build();
        return retrofit.create(ApiService.class);
    }
}
