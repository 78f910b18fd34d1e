/*
 * Robolectric tests of the settings screens, with the teacher logged in before each test. The
 * first test reaches login details and status from the dashboard's menu item 3 and checks the
 * values shown. The second feeds one change-password screen a series of bad entries, each with its
 * own toast. The third checks that a correct change finishes the screen and opens
 * LoginNewActivity. It also checks that the old token is rejected and the saved preferences are
 * kept, and that only the new password logs in afterwards. Started screens are checked by class
 * and then built from their intents.
 */
package com.meldeVex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.newLoginFlow.LoginNewActivity;
import com.meldeVex.activity.settings.SettingLoginDetails;
import com.meldeVex.activity.settings.SettingsChangePasswordActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.settings.ui.SettingStatusActivity;
import com.meldeVex.ui.LoginActivity;
import com.meldeVex.utils.LocalPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The token from setUp's login, used in direct StubApi calls that check server state after the
     * password change.
     */
    private String auth;

    @Before
    public void setUp() {
        StubApi.start();
        auth = StubApi.login("ravi@example.com", "Teacher@123");
    }

    /** Starts the screen that the activity asked for, after checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Starts can follow an asynchronous call, so the helper waits with peek, which leaves the
        // intent queued. It then takes the intent with get.
        StubApi.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsMenuOpensLoginDetailsAndStatus() {
        BatchDashBoardActivity home = Robolectric.setupActivity(BatchDashBoardActivity.class);
        shadowOf(home).clickMenuItem(3);
        // The settings items appear in the dashboard after the menu click, so the test waits for
        // tvLoginDetails before clicking it.
        StubApi.waitFor(() -> home.findViewById(R.id.tvLoginDetails) != null);

        home.findViewById(R.id.tvLoginDetails).performClick();
        SettingLoginDetails details = next(home, SettingLoginDetails.class);
        assertEquals("ravi@example.com", text(details, R.id.tvEmail));
        details.findViewById(R.id.tvChangePassword).performClick();
        next(details, SettingsChangePasswordActivity.class);

        // This returns to the home activity. The status screen fills its text asynchronously, so
        // the test waits for the status line.
        home.findViewById(R.id.tvStatus).performClick();
        SettingStatusActivity status = next(home, SettingStatusActivity.class);
        StubApi.waitFor(() -> text(status, R.id.tvStatus).equals("Status: active"));
        assertEquals("Ravi Kumar", text(status, R.id.tvName));
    }

    /**
     * Sets all three fields every time, so values left from an earlier case never leak into the
     * next.
     */
    private static void change(Activity a, String current, String fresh, String confirm) {
        ((TextView) a.findViewById(R.id.currrentPassword)).setText(current);
        ((TextView) a.findViewById(R.id.newPassword)).setText(fresh);
        ((TextView) a.findViewById(R.id.confirmPassword)).setText(confirm);
        a.findViewById(R.id.tvChange).performClick();
    }

    @Test
    public void changePasswordRefusesEachBadEntry() {
        SettingsChangePasswordActivity a = Robolectric.setupActivity(SettingsChangePasswordActivity.class);
        // Cases follow the order in which the checks fire: empty current, new and confirm, then a
        // mismatch. Next come weak passwords: "Ab@1" is 4 characters, and "abcdefgh" has no
        // capital or special character. Last is a wrong current password. The same screen is
        // reused and must never start another activity.
        String[][] cases = {
                {"", "", "", "Please enter current password"},
                {"Teacher@123", "", "", "Please enter new password"},
                {"Teacher@123", "Fresh@2024", "", "Please enter confirm password"},
                {"Teacher@123", "Fresh@2024", "Fresh@2025", "New password and Confirm password does't match"},
                {"Teacher@123", "Ab@1", "Ab@1",
                        "Password length should be at least 8 chars long with one special char and one capital letter(A-Z)"},
                {"Teacher@123", "abcdefgh", "abcdefgh",
                        "Password length should be at least 8 chars long with one special char and one capital letter(A-Z)"},
                {"Wrong@123", "Fresh@2024", "Fresh@2024", "Current password is incorrect"}};
        for (String[] c : cases) {
            change(a, c[0], c[1], c[2]);
            StubApi.waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void rightChangeLogsOutKeepsRememberMeAndOnlyTheNewPasswordLogsIn() {
        // Primes iccheck to true and the saved password before the change. After the change,
        // iccheck must still be true and the login screen must prefill the new password.
        LocalPreferenceManager prefs = LocalPreferenceManager.Companion.getInstance();
        prefs.setPreference("iccheck", true);
        prefs.setPreference("password", "Teacher@123");
        SettingsChangePasswordActivity a = Robolectric.setupActivity(SettingsChangePasswordActivity.class);
        change(a, "Teacher@123", "Fresh@2024", "Fresh@2024");
        next(a, LoginNewActivity.class);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The token from setUp must now be refused by get-profile, and the locally stored token is
        // cleared to "".
        assertFalse(StubApi.call("user/get-profile/2", null, auth).get("status").getAsBoolean());
        assertEquals("", prefs.getStringPreference("token"));
        assertTrue(prefs.getBooleanPreference("iccheck"));
        assertEquals("ravi@example.com", prefs.getStringPreference("email"));

        // The login screen prefills the email and new password. The old password gets "Invalid
        // email or password" and starts nothing, while the new one reaches the dashboard.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("ravi@example.com", text(login, R.id.etEmail));
        assertEquals("Fresh@2024", text(login, R.id.etPassword));
        ((TextView) login.findViewById(R.id.etPassword)).setText("Teacher@123");
        login.findViewById(R.id.tvLogin).performClick();
        StubApi.waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        ((TextView) login.findViewById(R.id.etPassword)).setText("Fresh@2024");
        login.findViewById(R.id.tvLogin).performClick();
        next(login, BatchDashBoardActivity.class);
    }
}
