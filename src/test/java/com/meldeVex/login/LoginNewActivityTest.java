/*
 * Checks the phone login launcher. With no number it shows a toast. With a country chosen in the
 * picker and a number entered, it asks the stub server for an OTP and opens the OTP screen. The
 * started intent must carry the country code, the mobile and the OTP the server returned, which
 * must be four to six digits.
 */
package com.meldeVex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meldeVex.R;
import com.meldeVex.StubApi;
import com.meldeVex.activity.newLoginFlow.LoginNewActivity;
import com.meldeVex.activity.newLoginFlow.OtpActivityNew;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    @Before
    public void setUp() {
        StubApi.start();
    }

    @Test
    public void sendsOtpForTheChosenCountry() {
        LoginNewActivity activity = Robolectric.setupActivity(LoginNewActivity.class);
        EditText phone = activity.findViewById(R.id.etPhone);
        assertNotNull(activity.findViewById(R.id.tvLogin));

        activity.findViewById(R.id.tvLogin).performClick();
        assertEquals("Enter mobile number", ShadowToast.getTextOfLatestToast());

        CountryCodePicker picker = activity.findViewById(R.id.countryCodeSignIn);
        // Scans the picker's items for the entry labelled United Kingdom and selects it.
        for (int i = 0; i < picker.getCount(); i++) {
            if (picker.getItemAtPosition(i).toString().equals("United Kingdom")) {
                picker.setSelection(i);
            }
        }
        // Idling runs the picker's selection callbacks before the number is typed and sent.
        shadowOf(Looper.getMainLooper()).idle();
        phone.setText("9000000001");
        activity.findViewById(R.id.tvLogin).performClick();
        // The OTP request is answered asynchronously, so the test waits until an activity start is
        // recorded.
        StubApi.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtpActivityNew.class.getName(), next.getComponent().getClassName());
        // United Kingdom is expected to be passed on as "UK".
        assertEquals("UK", next.getStringExtra("country_code"));
        assertEquals("9000000001", next.getStringExtra("mobile"));
        assertTrue(next.getStringExtra("otp").matches("\\d{4,6}"));
    }
}
