/*
 * Runs the signup code-check screen: it reads the signup details and the expected OTP from the
 * launching intent's extras and gives the user 120 seconds to type the code. On verify, the typed
 * text is compared with the stored OTP, and only a match posts the signup details to
 * "user/sign-up". Tapping the mobile text requests a fresh code from "user/send-otp". Both replies
 * return through getResponse, which branches on the key string given to
 * hitPostApiWithoutTokenJsonParams. A resend reply replaces the stored OTP and restarts the
 * countdown, so the otp field is state shared by onCreate, getResponse and onClick.
 */
package com.meldeVex.activity.otpActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.activity.otpActivity.model.OTPModel;
import com.meldeVex.databinding.ActivityOtpBinding;
import com.meldeVex.ui.SuccessActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class OtpActivity extends BaseActivity implements View.OnClickListener {
    ActivityOtpBinding binding;
    /**
     * Filled only from intent extras; without extras all stay null, and verify then never matches
     * because equals(null) is false.
     */
    String otp, first_name, last_name, country, mobile, email_id, password, user_type, device_id;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSharedPreferences("OTPDetails", MODE_PRIVATE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            otp = bundle.getString("otp");
            first_name = bundle.getString("first_name");
            last_name = bundle.getString("last_name");
            country = bundle.getString("country");
            mobile = bundle.getString("mobile_number");
            email_id = bundle.getString("email_id");
            password = bundle.getString("password");
            user_type = bundle.getString("user_type");
            device_id = bundle.getString("device_id");
        }

        // This text works as the resend button; its clicks go to the tvMobile case in onClick.
        binding.tvMobile.setText("Resend OTP to " + mobile);

        // The entry field is usable from this point until the 120 seconds run out.
        setTimer();

        binding.verify.setOnClickListener(this);
        binding.tvMobile.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMobile:
                sendOtpApi();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.verify:
                // Exact string match, so a code typed with spaces fails; any mismatch shows the
                // toast and sends nothing.
                if (binding.etEmail.getText().toString().equals(otp)) {
                    signUpApi();
                } else {
                    Toast.makeText(getApplicationContext(), "OTP not verified", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void getResponse(String key, JsonObject result) {
        // Any key other than "signup" is handled as a resend reply; here that key is "sendOtp".
        if (key.equalsIgnoreCase("signup")) {
            startActivity(new Intent(getApplicationContext(), SuccessActivity.class));
        } else {
            OTPModel otpModel = new Gson().fromJson(result, OTPModel.class);
            // String.valueOf turns the parsed code into text so it can be compared with the
            // field's text; the old code stops matching from now on.
            otp = String.valueOf(otpModel.getData().getOtp());
            setTimer();
        }

    }

    private void signUpApi() {
        // This method runs only after the typed text equals otp, so this branch is reached only
        // when otp is itself an empty string.
        if (TextUtils.isEmpty(binding.etEmail.getText().toString())) {
            Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();

            map.put("first_name", first_name);
            map.put("last_name", last_name);
            map.put("country", country);
            map.put("mobile_number", mobile);
            map.put("email_id", email_id);
            map.put("password", password);
            map.put("user_type", user_type);
            map.put("device_id", device_id);
            map.put("device_type", "android");
            map.put("otp", binding.etEmail.getText().toString());
            map.put("time_zone", "(GMT+5:30)");
            map.put("package_name", "com.myTutorhub.englishguru");

            hitPostApiWithoutTokenJsonParams("signup", true, "user/sign-up", map);
        }

    }


    /**
     * Re-enables and shows the input before starting a fresh 120000 ms countdown that ticks each
     * 1000 ms.
     */
    private void setTimer() {
        // a running timer would otherwise still expire the newly sent OTP
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.etEmail.setEnabled(true);
        binding.tvForgotPass.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Minutes and seconds are the remainders after whole hours and whole minutes; for
                // 95000 ms, toMinutes gives 1 minus 0 hours' worth, and 95 seconds minus 60 gives
                // 35, shown as "01 : 35".
                String time1 = "<font color=#565656>:</font> <font color=#80272525>" + String.format("%02d  :      %02d    ", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) + "</font>";
                binding.tvForgotPass.setText(Html.fromHtml(time1));

            }

            @Override
            public void onFinish() {
                // After expiry the field stays disabled until a resend reply calls setTimer again.
                binding.etEmail.setEnabled(false);
                binding.tvForgotPass.setVisibility(View.GONE);

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void sendOtpApi() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("country", country);
        // Keys here are "mobile" and "email", not the "mobile_number" and "email_id" keys that
        // signup uses.
        map.put("mobile", mobile);
        map.put("email", email_id);

        hitPostApiWithoutTokenJsonParams("sendOtp", true, "user/send-otp", map);
    }
}
