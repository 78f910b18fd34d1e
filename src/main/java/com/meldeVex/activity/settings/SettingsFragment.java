/*
 * Settings menu screen whose entries open the login-details activity or the status activity.
 */
package com.meldeVex.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meldeVex.BaseFragment;
import com.meldeVex.R;
import com.meldeVex.databinding.FragmentSettingsBinding;
import com.meldeVex.settings.ui.SettingStatusActivity;
import com.meldeVex.utils.LocalPreferenceManager;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    FragmentSettingsBinding binding;
    /**
     * Public and set in onViewCreated, so it is null until the view has been created.
     */
    public LocalPreferenceManager preferenceManager;
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding= FragmentSettingsBinding.inflate(inflater,parent,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceManager=LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(context);
        clickListener();
    }
    /**
     * Four entries get this fragment as their click listener, and onClick then decides by view id
     * what each tap does.
     */
    private void clickListener(){
        binding.tvLoginDetails.setOnClickListener(this);
        binding.tvStatus.setOnClickListener(this);
        binding.accountDetails.setOnClickListener(this);
        binding.tvNotification.setOnClickListener(this);
    }

    @Override
    public void getResponse(String tag, JsonObject response) {

    }

    @Override
    public void onClick(View v) {
        // Each handled entry starts its activity with the context held by the base fragment; the
        // fragment itself stays in place underneath.
        switch (v.getId()){
            case R.id.tvLoginDetails:
                startActivity(new Intent(context, SettingLoginDetails.class));
                break;
            case R.id.tvStatus:
                startActivity(new Intent(context, SettingStatusActivity.class));
                break;
        }
    }
}
