/*
 * Shows the signed-in user's name and status. onCreate calls hitGetApiWithToken with the
 * get_profile tag, the profile URL with the stored userid appended, and the stored token.
 * getResponse, given that tag, reads data from the JSON and fills the two TextViews.
 */
package com.meldeVex.settings.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meldeVex.BaseActivity;
import com.meldeVex.R;
import com.meldeVex.utils.ApiUrls;

public class SettingStatusActivity extends BaseActivity {
    private TextView tvName, tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_status);
        tvName = findViewById(R.id.tvName);
        tvStatus = findViewById(R.id.tvStatus);
        hitGetApiWithToken("get_profile", true, ApiUrls.GET_PROFILE_API + preferenceManager.getStringPreference("userid"), preferenceManager.getStringPreference("token"));
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        // Any other tag is ignored, so responses from other requests leave the views unchanged.
        if (tag.equalsIgnoreCase("get_profile")) {
            JsonObject data = response.getAsJsonObject("data");
            // Gson's get returns null for an absent key and throws on getAsString of JSON null, so
            // a profile lacking first_name or last_name ends in an exception here.
            tvName.setText(data.get("first_name").getAsString() + " " + data.get("last_name").getAsString());
            // status is passed as the format argument to the misc_ui_status string resource rather
            // than shown raw.
            tvStatus.setText(getString(R.string.misc_ui_status, data.get("status").getAsString()));
        }
    }
}
