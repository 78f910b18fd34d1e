/*
 * Keeps the mobile number, country code and expected OTP from the intent, and lets the user type
 * the code, resend it or go back. Verify compares the typed text with the stored OTP and, on a
 * match, posts mobile, country and code to the login/sign-up endpoint. A resend answer replaces
 * the stored OTP, so only the newest code matches. The login answer stores the token, ids, names
 * and user type in preferences, then opens either the basic-details screen or the batch dashboard.
 */
package com.meldeVex.activity.newLoginFlow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.otpActivity.model.OTPModel;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.databinding.ActivityOtpBinding;
import com.meldeVex.utils.ApiUrls;

import java.util.HashMap;

/**
 * Second step of the phone login: checks the OTP sent by LoginNewActivity, then signs the user
 * up or in with the mobile number.
 */
public class OtpActivityNew extends BaseActivity {
    ActivityOtpBinding binding;
    String mobile, country, otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mobile = getIntent().getStringExtra("mobile");
        country = getIntent().getStringExtra("country_code");
        otp = getIntent().getStringExtra("otp");

        // The mobile label also serves as the resend button.
        binding.tvMobile.setText("Resend OTP to " + mobile);
        binding.tvForgotPass.setVisibility(View.GONE);
        binding.tvMobile.setOnClickListener(v -> resendOtp());
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        binding.verify.setOnClickListener(v -> {
            // The typed text is trimmed before the comparison, so " 1234 " matches "1234".
            if (binding.etEmail.getText().toString().trim().equals(otp)) {
                login();
            } else {
                Toast.makeText(getApplicationContext(), "OTP not verified", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void login() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("country", country);
        map.put("otp", binding.etEmail.getText().toString().trim());
        hitPostApiWithoutTokenJsonParams("login", true, ApiUrls.LOGIN_SIGNUP_API, map);
    }

    private void resendOtp() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("country", country);
        map.put("mobile", mobile);
        hitPostApiWithoutTokenJsonParams("sendOtp", true, ApiUrls.SEND_OTP_API, map);
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        if (tag.equalsIgnoreCase("sendOtp")) {
            OTPModel otpModel = new Gson().fromJson(response, OTPModel.class);
            // String.valueOf turns a null otp into the text "null", so the answer must carry
            // data.otp.
            otp = String.valueOf(otpModel.getData().getOtp());
        } else if (tag.equalsIgnoreCase("login")) {
            JsonObject data = response.getAsJsonObject("data");
            String firstName = value(data, "first_name");
            preferenceManager.setPreference("token", value(data, "token"));
            preferenceManager.setPreference("userid", value(data, "user_id"));
            // A teacher with a non-empty institute_id is stored as "Institute Tutor": user_type
            // "Teacher" with institute_id "5" gives "Institute Tutor", while "teacher" with no
            // institute id keeps "teacher".
            if (!TextUtils.isEmpty(value(data, "institute_id")) && "teacher".equalsIgnoreCase(value(data, "user_type"))) {
                preferenceManager.setPreference("user_type", "Institute Tutor");
            } else {
                preferenceManager.setPreference("user_type", value(data, "user_type"));
            }
            preferenceManager.setPreference("first_name", firstName);
            preferenceManager.setPreference("last_name", value(data, "last_name"));
            preferenceManager.setPreference("email", value(data, "email"));
            // An empty or missing first name is treated as a new account that still needs its
            // names.
            if (firstName == null || firstName.isEmpty()) {
                // SetupBasicDetailsActivity stores islogin once the names are saved
                Bundle bundle = new Bundle();
                bundle.putString("id", value(data, "user_id"));
                bundle.putString("country", country);
                navigateToNextScreen(this, SetupBasicDetailsActivity.class, bundle, true);
            } else {
                preferenceManager.setPreference("islogin", true);
                navigateToNextScreen(this, BatchDashBoardActivity.class, true);
            }
        }
    }

    // a new user's names come back as null
    private String value(JsonObject data, String key) {
        JsonElement element = data.get(key);
        // An absent key and a JSON null both give null, so the callers' null checks cover both
        // cases.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
