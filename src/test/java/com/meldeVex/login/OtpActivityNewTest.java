/*
 * Checks OTP verification with start intents shaped like those the phone login launcher sends. A
 * wrong code keeps the screen open with a toast, and a resent code read back from the activity
 * then logs a known student in to the dashboard. A user with no name yet goes to basic details
 * with their id and country, and an institute tutor is stored as "Institute Tutor". verify types
 * the code, taps verify, waits for the loader and returns the next started activity, or null.
 */
package com.meldeVex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.newLoginFlow.OtpActivityNew;
import com.meldeVex.activity.newLoginFlow.SetupBasicDetailsActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.utils.LocalPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtpActivityNewTest {
    private final LocalPreferenceManager prefs = LocalPreferenceManager.Companion.getInstance();

    @Before
    public void setUp() {
        StubApi.start();
    }

    private static Intent verify(OtpActivityNew a, String otp) {
        ((EditText) a.findViewById(R.id.etEmail)).setText(otp);
        a.findViewById(R.id.verify).performClick();
        Calls.answered();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void wrongOtpStaysAndResentOneLogsTheKnownUserIn() throws Exception {
        Intent start = new Intent().putExtra("mobile", "9000000001").putExtra("country_code", "INDIA").putExtra("otp", "0");
        OtpActivityNew a = Robolectric.buildActivity(OtpActivityNew.class, start).setup().get();
        // 1234 is not the server's OTP for this number, so verification fails and nothing starts.
        assertNull(verify(a, "1234"));
        assertEquals("OTP not verified", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Tapping the mobile text asks for a new OTP; the activity keeps it in its private otp
        // field, which Calls.field reads by reflection.
        a.findViewById(R.id.tvMobile).performClick();
        Calls.answered();
        String otp = Calls.field(a, "otp");
        assertTrue(otp.matches("\\d{4,6}"));
        Intent next = verify(a, otp);
        assertEquals(BatchDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // Mobile 9000000001 belongs to user 1, a student, and the session is stored the same way
        // as after email login.
        assertEquals("1", prefs.getStringPreference("userid"));
        assertEquals("student", prefs.getStringPreference("user_type"));
        assertFalse(prefs.getStringPreference("token").isEmpty());
        assertTrue(prefs.getBooleanPreference("islogin"));
    }

    @Test
    public void userWithoutNameGoesToBasicDetails() throws Exception {
        // The OTP is fetched from the stub server first, so the screen starts with a valid one.
        Intent start = new Intent().putExtra("mobile", "9000000005").putExtra("country_code", "INDIA")
                .putExtra("otp", Calls.otp("9000000005"));
        OtpActivityNew a = Robolectric.buildActivity(OtpActivityNew.class, start).setup().get();
        Intent next = verify(a, start.getStringExtra("otp"));
        assertEquals(SetupBasicDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The basic details screen must receive the user id and the country from the start intent.
        assertEquals("5", next.getStringExtra("id"));
        assertEquals("INDIA", next.getStringExtra("country"));
        assertEquals("5", prefs.getStringPreference("userid"));
        assertFalse(prefs.getStringPreference("token").isEmpty());
    }

    @Test
    public void instituteTutorIsStoredAsInstituteTutor() throws Exception {
        Intent start = new Intent().putExtra("mobile", "9000000004").putExtra("country_code", "INDIA")
                .putExtra("otp", Calls.otp("9000000004"));
        // Only the stored user type matters here, so the returned intent is ignored.
        verify(Robolectric.buildActivity(OtpActivityNew.class, start).setup().get(), start.getStringExtra("otp"));
        assertEquals("Institute Tutor", prefs.getStringPreference("user_type"));
    }
}
