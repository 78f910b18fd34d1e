/*
 * Robolectric tests of signing up and verifying by OTP. The first test fills the sign-up form and
 * checks the extras handed to the OTP screen. It then builds that screen from the same intent,
 * rejects a wrong code, accepts the code the intent carries, and logs in with the new account. The
 * second test drives the main looper past the two-minute mark to disable the OTP field. It then
 * uses the resend action to get a fresh code that verifies.
 */
package com.meldeVex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.otpActivity.OtpActivity;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.ui.LoginActivity;
import com.meldeVex.ui.SignUpActivity;
import com.meldeVex.ui.SuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Before
    public void setUp() {
        StubApi.start();
    }

    /**
     * Types the code into the field with id etEmail, which the OTP screen uses for its input. It
     * clicks verify and waits on Calls.answered() before reading. It returns the class name of the
     * next started activity, or null when nothing started, as with a rejected code.
     */
    private static String verify(OtpActivity a, String otp) {
        ((EditText) a.findViewById(R.id.etEmail)).setText(otp);
        a.findViewById(R.id.verify).performClick();
        Calls.answered();
        Intent next = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous read.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signsUpWithTheOtpAndThenLogsIn() {
        SignUpActivity s = Robolectric.buildActivity(SignUpActivity.class, new Intent().putExtra("user_type", "student")).setup().get();
        // form and ids are parallel arrays: form[i] goes into field ids[i]. Both must keep the
        // same order and length, since the loop is bounded by ids.length.
        String[] form = {"Nila", "Sen", "India", "9000000099", "nila@example.com", "Secret@99"};
        int[] ids = {R.id.etFirstName, R.id.etLastName, R.id.etCountry, R.id.etMobile, R.id.etEmail, R.id.etPassword};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) s.findViewById(ids[i])).setText(form[i]);
        }
        s.findViewById(R.id.tvSignUp).performClick();
        Calls.answered();
        // Sign-up must start OtpActivity with the mobile and email from the form and the user type
        // passed in at launch, here "student".
        Intent otpScreen = shadowOf(s).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), otpScreen.getComponent().getClassName());
        assertEquals("9000000099", otpScreen.getStringExtra("mobile_number"));
        assertEquals("nila@example.com", otpScreen.getStringExtra("email_id"));
        assertEquals("student", otpScreen.getStringExtra("user_type"));

        // The OTP screen is built from the very intent sign-up started, so it sees the same
        // extras, including the "otp" extra used below.
        OtpActivity o = Robolectric.buildActivity(OtpActivity.class, otpScreen).setup().get();
        // The code "0" must start nothing and show the rejection toast. The "otp" extra must lead
        // to SuccessActivity.
        assertNull(verify(o, "0"));
        assertEquals("OTP not verified", ShadowToast.getTextOfLatestToast());
        assertEquals(SuccessActivity.class.getName(), verify(o, otpScreen.getStringExtra("otp")));

        LoginActivity l = Robolectric.setupActivity(LoginActivity.class);
        // Reaching BatchDashBoardActivity with the just-entered email and password shows the
        // account was created with them.
        Intent next = LoginActivityTest.login(l, "nila@example.com", "Secret@99");
        assertEquals(BatchDashBoardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otpExpiresAfterTwoMinutesAndResendGivesAWorkingOne() throws Exception {
        // The screen is opened directly with otp "0" so the test controls the starting code. After
        // resend, that code must no longer be current.
        Intent start = new Intent().putExtra("otp", "0").putExtra("first_name", "Nila").putExtra("country", "India")
                .putExtra("mobile_number", "9000000099").putExtra("email_id", "nila@example.com").putExtra("password", "Secret@99");
        OtpActivity a = Robolectric.buildActivity(OtpActivity.class, start).setup().get();
        EditText field = a.findViewById(R.id.etEmail);
        // At 119 s the field is still enabled. Two more seconds (121 s in total) must disable it,
        // so expiry lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertTrue(field.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(field.isEnabled());

        // tvMobile acts as the resend action. After its call answers, the field is enabled again
        // and the "otp" read through Calls.field has changed from "0" and verifies.
        a.findViewById(R.id.tvMobile).performClick();
        Calls.answered();
        assertTrue(field.isEnabled());
        assertNotEquals("0", Calls.field(a, "otp"));
        assertEquals(SuccessActivity.class.getName(), verify(a, Calls.field(a, "otp")));
    }
}
