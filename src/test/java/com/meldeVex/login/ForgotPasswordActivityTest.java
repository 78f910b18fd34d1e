/*
 * Checks that the forgot password screen sends a reset mail only for an email the stub server
 * knows. Its login link must return to the phone login launcher and finish the screen.
 * Calls.answered waits for the loading dialog to go, so each assertion sees the server's answer.
 */
package com.meldeVex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.newLoginFlow.LoginNewActivity;
import com.meldeVex.ui.ForgotPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Before
    public void setUp() {
        StubApi.start();
    }

    @Test
    public void sendsTheResetMailOnlyForAKnownEmail() {
        ForgotPasswordActivity a = Robolectric.setupActivity(ForgotPasswordActivity.class);
        ((EditText) a.findViewById(R.id.etEmail)).setText("nobody@example.com");
        a.findViewById(R.id.tvSend).performClick();
        Calls.answered();
        // An unknown address raises no toast at all, so the count is still zero.
        assertEquals(0, ShadowToast.shownToastCount());

        ((EditText) a.findViewById(R.id.etEmail)).setText("asha@example.com");
        a.findViewById(R.id.tvSend).performClick();
        Calls.answered();
        // The success message sits in a custom toast layout, so its text is read from the tvText
        // view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tvText);
        assertEquals("Email Sent Successfully", text.getText().toString());

        a.findViewById(R.id.tvLogin).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
