/*
 * Exercises the email login screen against the stub server: the empty-field toast, a failed and a
 * successful login with the stored session preferences, a shop login that forwards its link, the
 * remember-me toggle and the sign-up and forgot-password links. Most tests open the screen through
 * the launcher's email link. login fills both fields, taps login, waits for the loader to close
 * and returns the next started activity, or null when none started. Preferences are read through
 * the shared LocalPreferenceManager instance.
 */
package com.meldeVex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.newLoginFlow.LoginNewActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.ui.ForgotPasswordActivity;
import com.meldeVex.ui.LoginActivity;
import com.meldeVex.ui.SignUpActivity;
import com.meldeVex.utils.LocalPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final LocalPreferenceManager prefs = LocalPreferenceManager.Companion.getInstance();

    @Before
    public void setUp() {
        StubApi.start();
    }

    /** Opens LoginActivity as a user does: the launcher's "Login with email" link. */
    static LoginActivity fromLauncher() {
        LoginNewActivity launcher = Robolectric.setupActivity(LoginNewActivity.class);
        launcher.findViewById(R.id.tvEmailLogin).performClick();
        // The launcher's started intent is used as it is, so the screen gets exactly the extras
        // the launcher sets.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    static Intent login(Activity a, String email, String password) {
        ((EditText) a.findViewById(R.id.etEmail)).setText(email);
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
        a.findViewById(R.id.tvLogin).performClick();
        Calls.answered();
        // get consumes the intent, so a second login on the same activity sees only its own
        // result.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void logsInWithBasicCredentials() {
        LoginActivity a = fromLauncher();
        a.findViewById(R.id.tvLogin).performClick();
        assertEquals("All fields are required to be filled", ShadowToast.getTextOfLatestToast());

        // A wrong password starts no activity and leaves an error toast.
        assertNull(login(a, "asha@example.com", "wrong"));
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());

        Intent next = login(a, "asha@example.com", "Student@123");
        assertEquals(BatchDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores the user type, the user id, a non-empty token and the islogin
        // flag.
        assertEquals("student", prefs.getStringPreference("user_type"));
        assertEquals("1", prefs.getStringPreference("userid"));
        assertFalse(prefs.getStringPreference("token").isEmpty());
        assertTrue(prefs.getBooleanPreference("islogin"));
    }

    @Test
    public void instituteTutorFromTheShopKeepsTheLink() {
        // These extras mark a login begun from the shop; the link must be forwarded on the next
        // intent, and the tutor's type is stored as "Institute Tutor".
        Intent shop = new Intent().putExtra("fromShop", "yes").putExtra("link", "course-7");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, shop).setup().get();
        Intent next = login(a, "meera@example.com", "Tutor@123");
        assertEquals("course-7", next.getStringExtra("link"));
        assertEquals("Institute Tutor", prefs.getStringPreference("user_type"));
    }

    @Test
    public void rememberMeRefillsAndClears() {
        LoginActivity a = fromLauncher();
        // Ticking remember-me with empty fields is refused with the same toast that login gives.
        a.findViewById(R.id.flCheck).performClick();
        assertEquals("All fields are required to be filled", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etEmail)).setText("ravi@example.com");
        ((EditText) a.findViewById(R.id.etPassword)).setText("Teacher@123");
        a.findViewById(R.id.flCheck).performClick();

        // A fresh screen refills both fields from the saved values and shows the tick. Unticking
        // clears the flag and the password, and the next screen then opens with an empty email.
        LoginActivity b = fromLauncher();
        assertEquals("ravi@example.com", ((EditText) b.findViewById(R.id.etEmail)).getText().toString());
        assertEquals("Teacher@123", ((EditText) b.findViewById(R.id.etPassword)).getText().toString());
        assertEquals(View.VISIBLE, b.findViewById(R.id.ivTick).getVisibility());
        b.findViewById(R.id.flCheck).performClick();
        assertFalse(prefs.getBooleanPreference("iccheck"));
        assertEquals("", prefs.getStringPreference("password"));
        LoginActivity c = fromLauncher();
        assertEquals("", ((EditText) c.findViewById(R.id.etEmail)).getText().toString());
    }

    @Test
    public void linksOpenTheirScreens() {
        LoginActivity a = fromLauncher();
        a.findViewById(R.id.tvSignUp).performClick();
        Intent signUp = shadowOf(a).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // Sign-up is opened for the student user type.
        assertEquals("student", signUp.getStringExtra("user_type"));
        a.findViewById(R.id.tvForgotPass).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
