package com.meldeVex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;
import com.meldeVex.EventBus.GlobalBus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldeVex.Network.ApiClient;
import com.meldeVex.utils.LocalPreferenceManager;
import com.google.firebase.provider.FirebaseInitProvider;
import com.meldeVex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: one stub API server for the test run, direct calls to it, a seed user's login, and a wait for answers
 * that arrive on OkHttp's threads.
 */
public final class StubApi {
    private static StubServer server;

    private StubApi() {
    }

    /** Starts the server on a free port (or resets its data) and points ApiClient at it (before ApiClient loads). */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        } else {
            server.reset();
        }
        System.setProperty("api.server", "http://127.0.0.1:" + server.port() + "/");
        // Android creates the manifest's providers at process start, Robolectric does not: start FirebaseInitProvider
        // (the FirebaseApp that LoginActivity's FirebaseInstanceId needs) for this test's application.
        FirebaseApp.clearInstancesForTest();
        // Static state outlives a test under Robolectric: no screen of an earlier test stays on the event bus.
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            new ArrayList<>(((Map<?, ?>) subscribers.get(GlobalBus.getBus())).keySet()).forEach(GlobalBus.getBus()::unregister);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.myTutorhub.englishguru.firebaseinitprovider");
        return server;
    }

    /** Makes the fragment's view anew, as a back stack or pager does: detached, then attached again. */
    public static void recreateView(FragmentActivity a, Fragment f) {
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The server's answer to a JSON POST, or to a GET when json is null; path under the API, or a full URL. */
    public static String http(String path, String json, String authorization) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : ApiClient.baseUrl + path).openConnection();
            if (authorization != null) {
                c.setRequestProperty("Authorization", authorization);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The envelope of an API call, as http() makes it. */
    public static JsonObject call(String path, String json, String authorization) {
        return JsonParser.parseString(http(path, json, authorization)).getAsJsonObject();
    }

    /** Logs a seed user in through user/login, stores the session as LoginActivity does; returns its Authorization. */
    public static String login(String email, String password) {
        String basic = "Basic " + Base64.getEncoder().encodeToString((email + ":" + password).getBytes(StandardCharsets.UTF_8));
        JsonObject d = call("user/login", "{}", basic).getAsJsonObject("data");
        LocalPreferenceManager p = LocalPreferenceManager.Companion.getInstance();
        p.initialise(RuntimeEnvironment.getApplication());
        p.setPreference("user_type", d.get("institute_id").getAsString().isEmpty() ? d.get("user_type").getAsString() : "Institute Tutor");
        p.setPreference("userid", d.get("user_id").getAsString());
        p.setPreference("token", d.get("token").getAsString());
        p.setPreference("email", d.get("email").getAsString());
        p.setPreference("islogin", true);
        return "Bearer " + d.get("token").getAsString();
    }
}
