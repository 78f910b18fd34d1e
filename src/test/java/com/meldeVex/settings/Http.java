package com.meldeVex.settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldeVex.utils.LocalPreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

/** Test helper: calls the stub server directly, and logs in storing the session as the login screens do. */
public final class Http {
    private Http() {
    }

    /** A GET, or a JSON POST when json is not null; returns the envelope. */
    public static JsonObject call(String path, String auth, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.server") + "api/mobile/" + path).openConnection();
            if (auth != null) {
                c.setRequestProperty("Authorization", auth);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores token, userid, user_type and email; returns the Authorization header of the session. */
    public static String login(String email, String password) {
        JsonObject d = call("user/login", "Basic " + Base64.getEncoder().encodeToString((email + ":" + password).getBytes()), "{}")
                .getAsJsonObject("data");
        LocalPreferenceManager p = LocalPreferenceManager.Companion.getInstance();
        p.initialise(RuntimeEnvironment.getApplication());
        for (String k : new String[]{"token", "user_type", "email"}) {
            p.setPreference(k, d.get(k).getAsString());
        }
        p.setPreference("userid", d.get("user_id").getAsString());
        return "Bearer " + d.get("token").getAsString();
    }
}
