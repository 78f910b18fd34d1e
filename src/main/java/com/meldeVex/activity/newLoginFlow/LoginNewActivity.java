/*
 * Starts phone-number login. The entered mobile number and chosen country are posted to the OTP
 * endpoint without a token. On reply, the OTP screen opens with the country, the number and the
 * OTP returned by the server. A separate link switches to email login. The country value defaults
 * to "India", and the picker listener rewrites two ISO codes before the value is sent.
 */
package com.meldeVex.activity.newLoginFlow;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.activity.otpActivity.model.OTPModel;
import com.meldeVex.databinding.ActivityLoginNewBinding;
import com.meldeVex.ui.LoginActivity;
import com.meldeVex.utils.Utility;
import com.rilixtech.widget.countrycodepicker.Country;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.HashMap;

public class LoginNewActivity extends BaseActivity {

    ActivityLoginNewBinding binding;
    /**
     * Default value until the picker reports a change. It is sent as "country" and passed
     * upper-cased as "country_code" to the next screen.
     */
    String countryName = "India";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the number's format is not validated.
                if (binding.etPhone.getText().toString().trim().isEmpty()){
                    Utility.showToast(LoginNewActivity.this, "Enter mobile number");
                 }else {
                    sendOtp();
                }
            }
        });
        binding.tvEmailLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToNextScreen(LoginNewActivity.this, LoginActivity.class, false);
            }
        });
        countryChangeListener();
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        if (tag.equalsIgnoreCase("sendOtp")){
            OTPModel otpModel = new Gson().fromJson(response, OTPModel.class);

            Bundle bundle = new Bundle();
            bundle.putString("country_code", countryName.toUpperCase());
            // The number is read from the field again when the response arrives, not kept from the
            // moment it was sent.
            bundle.putString("mobile", binding.etPhone.getText().toString().trim());
            // Appending "" turns the OTP value into text whatever its type.
            bundle.putString("otp", otpModel.getData().getOtp()+"");
            navigateToNextScreen(this, OtpActivityNew.class, bundle, false);
         }
    }

    private void sendOtp(){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("country", countryName);
        hashMap.put("mobile", binding.etPhone.getText().toString().trim());
        hitPostApiWithoutTokenJsonParams("sendOtp", true, "user/send-mobile-otp",hashMap);
    }

    private void countryChangeListener(){
        binding.countryCodeSignIn.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected(Country selectedCountry) {
                // The backend expects "uk" and "SINGAPORE" instead of these ISO codes
                if (selectedCountry.getIso().equalsIgnoreCase("gb")){
                    countryName = "uk";
                }else if (selectedCountry.getIso().equalsIgnoreCase("sg")){
                    countryName = "SINGAPORE";
                }else {
                    // Any other country is sent as the picker's ISO code exactly as returned.
                    countryName = selectedCountry.getIso();
                }

            }
        });

        // These checks run once, against the default "India", so neither matches unless the
        // default changes. Later picks are handled by the listener above.
        if (countryName.equalsIgnoreCase("gb")){
            countryName = "uk";
        }
        if (countryName.equalsIgnoreCase("sg")){
            countryName = "SINGAPORE";
        }

    }

}
