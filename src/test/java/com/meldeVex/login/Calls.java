package com.meldeVex.login;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldeVex.Network.ApiClient;
import com.meldeVex.StubApi;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/** Test helper: direct calls to the stub server, a wait for the app's answer, and a field read. */
final class Calls {
    private Calls() {
    }

    static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiClient.baseUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), UTF_8)).getAsJsonObject();
    }

    /** An OTP that the server sent to the mobile. */
    static String otp(String mobile) throws Exception {
        return post("user/send-mobile-otp", "{\"mobile\":\"" + mobile + "\"}").getAsJsonObject("data").get("otp").getAsString();
    }

    /** Runs the main looper until the app's loader is gone, i.e. the server's answer was handled. */
    static void answered() {
        StubApi.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static String field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(o);
    }
}
