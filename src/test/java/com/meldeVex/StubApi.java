package com.meldeVex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.meldeVex.stubserver.StubServer;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Test helper: one stub API server for the test run, and a wait for answers that arrive on OkHttp's threads. */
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
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.myTutorhub.englishguru.firebaseinitprovider");
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
}
