package com.meldeVex.courses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldeVex.Network.ApiClient;
import com.meldeVex.utils.LocalPreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Base64;

import org.robolectric.RuntimeEnvironment;

/** Test helper: logs a seed user in on the stub server and stores the session as LoginActivity does. */
final class Shop {
    static String token;

    static void login(String email, String password) {
        String basic = "Basic " + Base64.getEncoder().encodeToString((email + ":" + password).getBytes());
        JsonObject d = JsonParser.parseString(http("POST", "user/login", basic)).getAsJsonObject().getAsJsonObject("data");
        LocalPreferenceManager p = LocalPreferenceManager.Companion.getInstance();
        p.initialise(RuntimeEnvironment.getApplication());
        p.setPreference("token", d.get("token").getAsString());
        token = "Bearer " + d.get("token").getAsString();
        p.setPreference("userid", d.get("user_id").getAsString());
        p.setPreference("user_type", d.get("user_type").getAsString());
        p.setPreference("islogin", true);
    }

    /** The stub server's answer to a path under the API or a full URL. */
    static String http(String method, String path, String authorization) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : ApiClient.baseUrl + path).openConnection();
            c.setRequestMethod(method);
            if (authorization != null) c.setRequestProperty("Authorization", authorization);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lets the clock run on (Picasso's and layout's delays). */
    static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }
}
