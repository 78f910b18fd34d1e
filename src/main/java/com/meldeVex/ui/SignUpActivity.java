/*
 * Collects the sign-up form, asks the server to send an OTP for the entered country, mobile number
 * and email, and moves to OtpActivity once the answer arrives. sendOtp hands the request to
 * BaseActivity's hitPostApiWithoutTokenJsonParams under the tag "sendOtp", and getResponse acts
 * only on that same tag, so the two strings must stay equal. The form fields are read again when
 * the answer arrives, not when the button is tapped. Any edits made while the request is out are
 * therefore what OtpActivity receives.
 */
package com.meldeVex.ui;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.otpActivity.OtpActivity;
import com.meldeVex.activity.otpActivity.model.OTPModel;

import java.util.HashMap;

/**
 * The sign-up form: sends an OTP to the mobile number and hands the details to OtpActivity,
 * which creates the account.
 */
public class SignUpActivity extends BaseActivity {
    EditText etFirstName, etLastName, etCountry, etMobile, etEmail, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etCountry = findViewById(R.id.etCountry);
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        // Every tap on tvSignUp sends a fresh OTP request built from the current field values.
        findViewById(R.id.tvSignUp).setOnClickListener(v -> sendOtp());
    }

    private void sendOtp() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("country", text(etCountry));
        map.put("mobile", text(etMobile));
        map.put("email", text(etEmail));
        hitPostApiWithoutTokenJsonParams("sendOtp", true, "user/send-otp", map);
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        // Answers under any other tag are ignored, so each further request this screen makes needs
        // its own branch here.
        if (tag.equalsIgnoreCase("sendOtp")) {
            OTPModel otpModel = new Gson().fromJson(response, OTPModel.class);
            Bundle bundle = new Bundle();
            // The OTP is taken from the response's data and stored as a string, so a numeric 4821
            // is passed on as "4821".
            bundle.putString("otp", String.valueOf(otpModel.getData().getOtp()));
            bundle.putString("first_name", text(etFirstName));
            bundle.putString("last_name", text(etLastName));
            bundle.putString("country", text(etCountry));
            bundle.putString("mobile_number", text(etMobile));
            bundle.putString("email_id", text(etEmail));
            bundle.putString("password", text(etPassword));
            // user_type is copied from the intent that opened this screen, and it is null in the
            // bundle when that intent carried none.
            bundle.putString("user_type", getIntent().getStringExtra("user_type"));
            bundle.putString("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            navigateToNextScreen(this, OtpActivity.class, bundle, false);
        }
    }

    /**
     * Every field is trimmed, so "  42  " is sent as "42" and an all-space field as an empty
     * string.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }
}
