/*
 * Checks the basic details form shown after OTP login for a user with no name. open logs user 5 in
 * directly on the stub server, stores the token, starts the screen with the user id and a country,
 * and waits for its loading to finish. For a country with several timezones a spinner appears, and
 * save checks first name, last name, email and timezone in that order. For a country with one
 * timezone the spinner stays hidden and that zone is used. A successful save opens the dashboard
 * and stores the profile, zone, currency and country in preferences.
 */
package com.meldeVex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.newLoginFlow.SetupBasicDetailsActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.utils.LocalPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupBasicDetailsActivityTest {
    private final LocalPreferenceManager prefs = LocalPreferenceManager.Companion.getInstance();
    private SetupBasicDetailsActivity a;

    @Before
    public void setUp() {
        StubApi.start();
    }

    /** Logs user 5 (no name yet) in with an OTP, as OtpActivityNew does, and opens the screen for the country. */
    private void open(String country) throws Exception {
        // Repeats the two server calls of OTP login: an OTP is requested, then exchanged for a
        // login whose data holds the token.
        JsonObject login = StubApi.call("user/user-signup-and-login", "{\"mobile\":\"9000000005\",\"otp\":\"" + Calls.otp("9000000005") + "\"}", null).getAsJsonObject("data");
        prefs.initialise(RuntimeEnvironment.getApplication());
        prefs.setPreference("token", login.get("token").getAsString());
        Intent start = new Intent().putExtra("id", "5").putExtra("country", country);
        a = Robolectric.buildActivity(SetupBasicDetailsActivity.class, start).setup().get();
        // Waits for the screen's loading dialog to close before any field is touched.
        Calls.answered();
    }

    private String save() {
        a.findViewById(R.id.tvSave).performClick();
        // Returns the latest toast, which is how each validation failure is read.
        return ShadowToast.getTextOfLatestToast();
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void severalTimezonesAreChosenAndChecksComeInOrder() throws Exception {
        open("AU");
        Spinner spinner = a.findViewById(R.id.timezoneSpinner);
        assertEquals(View.VISIBLE, a.findViewById(R.id.timeZoneLyt).getVisibility());
        // The 13 items are the placeholder at position 0 plus 12 timezones for AU.
        assertEquals(13, spinner.getCount());
        assertEquals("select timezone", spinner.getItemAtPosition(0));
        assertEquals("Enter first name", save());
        type(R.id.etFirstName, "Nila");
        assertEquals("Enter last name", save());
        type(R.id.etLastName, "Sen");
        // "Enter last email" is the screen's exact message for a missing email.
        assertEquals("Enter last email", save());
        type(R.id.etEmail, "nila@example.com");
        assertEquals("Select timezone", save());

        // A touch-down reaches the spinner before the selection, as a user's tap would.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("(GMT+10:00) Brisbane Time", spinner.getItemAtPosition(3));
        spinner.setSelection(3);
        // Used only to run pending main-thread work, so the selection is handled before saving.
        StubApi.waitFor(() -> true);
        save();
        Calls.answered();
        assertEquals(BatchDashBoardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Brisbane at position 3 is saved as the Australia/Brisbane zone, with AUD and Australia
        // stored as currency and country.
        assertEquals("Australia/Brisbane", prefs.getStringPreference("time_zone"));
        assertEquals("AUD", prefs.getStringPreference("currency"));
        assertEquals("Australia", prefs.getStringPreference("country"));
        assertEquals("Nila", prefs.getStringPreference("first_name"));
        assertEquals("Sen", prefs.getStringPreference("last_name"));
        assertTrue(prefs.getBooleanPreference("islogin"));
    }

    @Test
    public void theOnlyTimezoneIsTaken() throws Exception {
        open("INDIA");
        // INDIA has a single timezone, so the layout stays hidden and no selection is needed
        // before saving.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.timeZoneLyt).getVisibility());
        type(R.id.etFirstName, "Nila");
        type(R.id.etLastName, "Sen");
        type(R.id.etEmail, "nila@example.com");
        save();
        Calls.answered();
        assertEquals(BatchDashBoardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Asia/Kolkata", prefs.getStringPreference("time_zone"));
        assertEquals("INR", prefs.getStringPreference("currency"));
    }
}
