/*
 * Builds OkHttp requests from a method, a relative or absolute URL and either a JSON map or a
 * multipart form, then turns each outcome into a listener call or a toast. call and upload only
 * build the request; send adds the header, shows an optional loader and enqueues it on the shared
 * client. OkHttp runs the callback off the main thread, so both of its paths post to finish
 * through a main-looper Handler, and finish dismisses the loader first.
 */
package com.meldeVex.Network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The one place that does HTTP. Every answer is the envelope {status, statuscode, message, data}; the listener
 * gets the whole envelope on the main thread only when the call succeeded (HTTP 2xx and status true). Otherwise
 * a toast shows the server's message (or the error) and the listener is not called.
 */
public final class ApiCaller {

    /**
     * Called at most once per request, on the main thread, and never for failures.
     */
    public interface Listener {
        void onResponse(String tag, JsonObject body);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private ApiCaller() {
    }

    /**
     * "abc" gives "Bearer abc"; null or "" gives null, which send treats as no header at all.
     */
    public static String bearer(String token) {
        return token == null || token.isEmpty() ? null : "Bearer " + token;
    }

    public static void call(Context context, String tag, boolean showLoader, String method, String url,
                            Map<String, ?> body, String authorization, Listener listener) {
        Request.Builder builder = new Request.Builder().url(absolute(url));
        if ("POST".equalsIgnoreCase(method)) {
            // A null body still posts "{}", so the server always gets a JSON object; a GET ignores
            // body.
            builder.post(RequestBody.create(JSON, new Gson().toJson(body == null ? new HashMap<String, Object>() : body)));
        } else {
            builder.get();
        }
        send(context, tag, showLoader, builder, authorization, listener);
    }

    public static void upload(Context context, String tag, String url, Map<String, String> fields, String fileName,
                              String mimeType, byte[] content, String authorization, Listener listener) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Null values become empty strings. The file always goes in a part named file, and a
            // null mimeType leaves that part without a content type.
            multipart.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        multipart.addFormDataPart("file", fileName,
                RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), content));
        send(context, tag, true, new Request.Builder().url(absolute(url)).post(multipart.build()), authorization,
                listener);
    }

    private static String absolute(String url) {
        // Anything starting with http, https included, is kept as is; otherwise the path is
        // appended, so "user/cancel-session" becomes baseUrl + "user/cancel-session".
        return url.startsWith("http") ? url : ApiClient.baseUrl + url;
    }

    private static void send(Context context, String tag, boolean showLoader, Request.Builder builder,
                             String authorization, Listener listener) {
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        // The dialog is shown on the calling thread, so send has to be reached from the UI thread
        // with a Context that can host a dialog.
        ProgressDialog loader = showLoader ? ProgressDialog.show(context, null, "Please wait...") : null;
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> finish(context, loader, tag, false, null, e.getMessage(), listener));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonObject json = null;
                // This text is kept when the body parses but is not a JSON object, so a JSON array
                // sent with status 500 toasts "Error 500". A read or parse failure replaces it
                // with that exception's message.
                String error = "Error " + response.code();
                try {
                    JsonElement parsed = JsonParser.parseString(response.body().string());
                    if (parsed.isJsonObject()) {
                        json = parsed.getAsJsonObject();
                    }
                } catch (IOException | RuntimeException e) {
                    error = e.getMessage();
                } finally {
                    // Closed in finally so the response is released even when reading or parsing
                    // throws.
                    response.close();
                }
                boolean ok = response.isSuccessful();
                JsonObject body = json;
                String failure = error;
                main.post(() -> finish(context, loader, tag, ok, body, failure, listener));
            }
        });
    }

    private static void finish(Context context, ProgressDialog loader, String tag, boolean httpOk, JsonObject body,
                               String error, Listener listener) {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        // All three conditions must hold. HTTP 200 with {"status":false,"message":"Invalid"}
        // toasts "Invalid", and HTTP 401 with status true still toasts its message.
        if (httpOk && body != null && isTrue(body.get("status"))) {
            listener.onResponse(tag, body);
        } else {
            Toast.makeText(context, body != null ? message(body, error) : error, Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isTrue(JsonElement status) {
        // Accepts JSON true or the string "true" in any case; 1, "yes" or a missing field all
        // count as failure.
        return status != null && status.isJsonPrimitive() && "true".equalsIgnoreCase(status.getAsString());
    }

    private static String message(JsonObject body, String fallback) {
        JsonElement message = body.get("message");
        return message != null && message.isJsonPrimitive() ? message.getAsString() : fallback;
    }
}
