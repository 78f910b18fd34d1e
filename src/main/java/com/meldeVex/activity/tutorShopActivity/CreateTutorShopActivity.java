/*
 * Hosts the course creation flow. onCreate obtains the shared CreateShopDataModel, reads the edit
 * flag and shows step one.
 */
package com.meldeVex.activity.tutorShopActivity;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.utils.Constants;

/**
 * Hosts the course creation steps. The steps share createShopDataModel; step three sends it.
 */
public class CreateTutorShopActivity extends BaseActivity {

    /**
     * Public so the step fragments, which cast their context to this activity, can read and write
     * it directly.
     */
    public CreateShopDataModel createShopDataModel;
    public boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tutor_shop);
        createShopDataModel = (CreateShopDataModel) getIntent().getSerializableExtra("createShopDataModel");
        // With no extra, a fresh model starts with the convenience charge settings taken from
        // preferences.
        if (createShopDataModel == null) {
            createShopDataModel = new CreateShopDataModel();
            createShopDataModel.setConvenience_charges_coursewise(preferenceManager.getStringPreference(Constants.CHARGES_BY_COURSE));
            createShopDataModel.setConvenience_charge_coursewise_by_teacher(preferenceManager.getStringPreference(Constants.CHARGES_BY_TEACHER));
        }
        // Defaults to false when the extra is missing.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        setFragment(new CreateTutorShopStepOneFragment(), "create_shop_step_one");
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
    }
}
