/*
 * Shows the stored login email with a back button and a link to the change-password screen; it
 * makes no network calls.
 */
package com.meldeVex.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.myTutorhub.englishguru.R;
import com.meldeVex.BaseActivity;
import com.meldeVex.databinding.ActivityLoginDetailsBinding;
import com.meldeVex.utils.LocalPreferenceManager;

public class SettingLoginDetails extends BaseActivity implements View.OnClickListener {
    ActivityLoginDetailsBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityLoginDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager=LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(this);
        // The email is read from local preferences rather than fetched, which is why getResponse
        // has nothing to handle.
        binding.tvEmail.setText(preferenceManager.getStringPreference("email"));
        binding.backBtn.setOnClickListener(this);
        binding.tvChangePassword.setOnClickListener(this);
    }

    @Override
    public void getResponse(String tag, JsonObject response) {

    }

    @Override
    public void onClick(View view) {
        // Back closes this screen; change password starts SettingsChangePasswordActivity on top of
        // it.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
                case com.meldeVex.R.id.tvChangePassword:
                startActivity(new Intent(getApplicationContext(), SettingsChangePasswordActivity.class));
                break;
        }
    }
}
