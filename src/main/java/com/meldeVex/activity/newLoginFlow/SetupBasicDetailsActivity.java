/*
 * Collects first name, last name, email and timezone for a new user, saves them, and opens the
 * batch dashboard. On creation it requests the timezones for the country passed in the intent. A
 * single result is used directly; several fill a spinner with a placeholder at position 0. Save
 * validates the fields and posts them with the user id and country from the intent. On success it
 * stores the profile, the currency, country and time zone returned by the server, zeroed charge
 * settings and the logged-in flag in preferences.
 */
package com.meldeVex.activity.newLoginFlow;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.activity.newLoginFlow.model.TimezoneData;
import com.meldeVex.activity.newLoginFlow.model.TimezoneModel;
import com.meldeVex.batch.ui.BatchDashBoardActivity;
import com.meldeVex.databinding.ActivitySetupBasicDetailsBinding;
import com.meldeVex.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetupBasicDetailsActivity extends BaseActivity {
    ActivitySetupBasicDetailsBinding binding;
    /**
     * Empty means no timezone chosen yet, and save refuses to send until it is set.
     */
    String timezone = "";
    /**
     * Indexes line up with spinner positions once the placeholder is inserted at 0.
     */
    ArrayList<TimezoneData> timezoneDataArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetupBasicDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getCountryTimezone();
        // Only attaches the click handler; nothing is sent until Save is pressed.
        saveBasicDetails();
        spinnerSelectionListener();
    }

    @Override
    public void getResponse(String tag, JsonObject response) {

        if (tag.equalsIgnoreCase("update_user_name")) {
            // Profile values come from the fields as they are when the response arrives.
            preferenceManager.setPreference("email", binding.etEmail.getText().toString().trim());
            preferenceManager.setPreference("first_name", binding.etFirstName.getText().toString().trim());
            preferenceManager.setPreference("last_name", binding.etLastName.getText().toString().trim());
            preferenceManager.setPreference("islogin", true);
            preferenceManager.setPreference("currency", response.get("data").getAsJsonObject().get("currency").getAsString());
            preferenceManager.setPreference("country", response.get("data").getAsJsonObject().get("country").getAsString());
            preferenceManager.setPreference("time_zone", response.get("data").getAsJsonObject().get("time_zone").getAsString());
            preferenceManager.setPreference("charges_by_course", "0");
            preferenceManager.setPreference("charges_by_teacher", "0");
            navigateToNextScreen(SetupBasicDetailsActivity.this, BatchDashBoardActivity.class, true);
        }

        if (tag.equalsIgnoreCase("get_timezone")){
            TimezoneModel timezoneModel = new Gson().fromJson(response, TimezoneModel.class);
             // Results are appended to a list that starts empty. Zero results leave timezone
             // empty, so save keeps asking for a timezone.
             timezoneDataArrayList.addAll(timezoneModel.getData());
            // A single timezone is taken as is; several are offered in the spinner
            if (timezoneDataArrayList.size()==1){
                timezone = timezoneDataArrayList.get(0).getTimeZone();
            }else if (timezoneDataArrayList.size()>1){
             // With two server zones A and B, the list becomes [placeholder, A, B]. The spinner
             // then shows three entries, and picking position 2 sets timezone to B's getTimeZone.
             timezoneDataArrayList.add(0, new TimezoneData("select timezone","select timezone"));
                binding.timeZoneLyt.setVisibility(View.VISIBLE);
                ArrayList<String> timezoneList = new ArrayList<>();
                for (int i =0; i<timezoneDataArrayList.size(); i++){
                    // The spinner shows each entry's getValue label, while getTimeZone is the
                    // value that gets saved.
                    timezoneList.add(timezoneDataArrayList.get(i).getValue());
                }
                setSpinnerAdapter(timezoneList, binding.timezoneSpinner);
            }
        }
    }

    private void saveBasicDetails(){
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first empty field. Only emptiness is tested,
                // not the email's format.
                if (binding.etFirstName.getText().toString().trim().equalsIgnoreCase("")) {
                    Utility.showToast(SetupBasicDetailsActivity.this, "Enter first name");
                } else if (binding.etLastName.getText().toString().trim().equalsIgnoreCase("")) {
                    Utility.showToast(SetupBasicDetailsActivity.this, "Enter last name");
                } else if (binding.etEmail.getText().toString().trim().equalsIgnoreCase("")) {
                    Utility.showToast(SetupBasicDetailsActivity.this, "Enter last email");
                }else if (timezone.isEmpty()) {
                    Utility.showToast(SetupBasicDetailsActivity.this, "Select timezone");
                } else {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // User id and country come from the intent that launched this screen.
                    hashMap.put("user_id", getIntent().getStringExtra("id"));
                    hashMap.put("first_name", binding.etFirstName.getText().toString().trim());
                    hashMap.put("last_name", binding.etLastName.getText().toString().trim());
                    hashMap.put("email", binding.etEmail.getText().toString().trim());
                    hashMap.put("country", getIntent().getStringExtra("country"));
                    hashMap.put("time_zone", timezone);
                    hitPostApiWithTokenJsonParams("update_user_name", true, "user/update-username",
                            hashMap, preferenceManager.getStringPreference("token"));
                }
            }
        });
    }

    private void spinnerSelectionListener(){
        // The selection listener is attached on first touch so the spinner's initial selection is not handled
        binding.timezoneSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch installs a fresh listener over the previous one. Returning false
                // below lets the spinner still handle the touch and open its dropdown.
                binding.timezoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        // Position 0 is the placeholder, so choosing it keeps whatever timezone
                        // was set before.
                        if (position==0){
                            Log.e(">>>","do nothing");
                        }else {
                            timezone = timezoneDataArrayList.get(position).getTimeZone();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                return false;
            }
        });
    }

    private void setSpinnerAdapter(List<String> optionList, Spinner spinner) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }


    private void getCountryTimezone(){
        // The country from the intent is appended to the path, and the reply comes back under the
        // "get_timezone" tag.
        hitGetApiWithoutToken("get_timezone", true, "user/get-timezone/"+getIntent().getStringExtra("country"));
    }
}
