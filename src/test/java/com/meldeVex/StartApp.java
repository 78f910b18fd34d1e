/*
 * Starts the stub server and publishes its address in the "api.server" system property before
 * building the launcher activity, so the app's first requests reach the stub. firstScreenTexts is
 * also what StartAppTest asserts on. collect walks the window depth-first, in child order.
 */
package com.meldeVex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldeVex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the stub API server on a local port (-Dstub.port, 8080 by default), launches the
 * manifest's launcher activity under Robolectric against it and prints the texts of its first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 8080));
        System.setProperty("api.server", "http://127.0.0.1:" + server.port() + "/");
        try {
            // The texts are printed one per line, with the activity's simple class name first.
            System.out.println(String.join("\n", firstScreenTexts()));
        } finally {
            // The server is stopped even when launching or collecting throws.
            server.stop();
        }
    }

    static List<String> firstScreenTexts() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity;
        try {
            // setup() takes the activity through create, start, resume and becoming visible, so
            // isShown reflects the real first screen.
            activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // A launcher class missing from the classpath fails the run as an assertion.
            throw new AssertionError(e);
        }
        List<String> texts = new ArrayList<>();
        texts.add(activity.getClass().getSimpleName());
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Buttons and EditTexts are TextViews too, so they are included. Views hidden themselves
        // or through an ancestor are skipped.
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            // An empty field contributes its hint instead, so an empty EditText hinted "Email"
            // adds "Email". A view with neither text nor hint adds nothing.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
