/*
 * Changes the user's password and then logs them out. The form is validated locally first. Then a
 * change request is posted. Its response triggers a logout request, and the logout response clears
 * preferences and opens the login screen. The "remembered" email and the new password are kept
 * across that clear when the "iccheck" flag was set.
 */
package com.meldeVex.activity.settings;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.myTutorhub.englishguru.R;
import com.meldeVex.BaseActivity;
import com.meldeVex.activity.newLoginFlow.LoginNewActivity;
import com.meldeVex.activity.viewBatchActivity.viewBatchModel.ViewBatchModel;
import com.meldeVex.databinding.ActivitySettingsChangePasswordBinding;
import com.meldeVex.utils.LocalPreferenceManager;
import com.meldeVex.utils.PreferenceServices;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingsChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    ActivitySettingsChangePasswordBinding binding;
    /**
     * Read once in onCreate and sent as device_id with the change request.
     */
    String deviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager= LocalPreferenceManager.Companion.getInstance();
        preferenceManager.initialise(this);
        binding.backBtn.setOnClickListener(this);
        binding.tvChange.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        deviceID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public void getResponse(String tag, JsonObject response) {
        if (tag.equalsIgnoreCase("logout")) {
            // These values are read before clearAll because clearAll wipes them; the password kept
            // is the new one from the form, not the old stored one.
            boolean ischeck = preferenceManager.getBooleanPreference("iccheck");
            String email = preferenceManager.getStringPreference("email");
            String pass = binding.newPassword.getText().toString();
            preferenceManager.clearAll();
            if (ischeck) {
                preferenceManager.setPreference("iccheck", ischeck);
                preferenceManager.setPreference("email", email);
                preferenceManager.setPreference("password", pass);
            }
            navigateToNextScreen(this, LoginNewActivity.class, true);
        }
        // The order matters: the logout call reads the token from preferenceManager here, and
        // preferenceManager itself is cleared only later, in the logout branch above.
        if (tag.equalsIgnoreCase("changePassowrd")){
            ViewBatchModel model=new Gson().fromJson(response,ViewBatchModel.class);
            Toast.makeText(getApplicationContext(),model.getMessage(),Toast.LENGTH_SHORT).show();

            PreferenceServices.getInstance().removeAllPreference(this);
            hitGetApiWithToken("logout", true, "user/logout", preferenceManager.getStringPreference("token"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.meldeVex.R.id.tvChange:
                setPasswordChange();
                break;
            case R.id.backBtn:
                finish();
            case com.meldeVex.R.id.tvCancel:
                finish();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. For example, with new "abc"
     * and confirm "abd", the mismatch toast appears before the pattern is tested. The request is
     * sent only when every check passes.
     */
    private void setPasswordChange() {
        if (TextUtils.isEmpty(binding.currrentPassword.getText().toString())){
            Toast.makeText(this, "Please enter current password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.newPassword.getText().toString())){
            Toast.makeText(this, "Please enter new password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.confirmPassword.getText().toString())){
            Toast.makeText(this, "Please enter confirm password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!binding.newPassword.getText().toString().equals(binding.confirmPassword.getText().toString())){
            Toast.makeText(this, "New password and Confirm password does't match", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isValidPassword(binding.newPassword.getText().toString().trim()))
        {
            Toast.makeText(this, "Password length should be at least 8 chars long"+" with one special char and one capital letter(A-Z)", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String,Object> map=new HashMap<>();
        map.put("user_id",preferenceManager.getStringPreference("userid"));
        map.put("device_id",deviceID);
        map.put("device_type","android");
        // Sent as typed; only the pattern check used a trimmed copy.
        map.put("new_password",binding.newPassword.getText().toString());
        map.put("current_password",binding.currrentPassword.getText().toString());

        hitPostApiWithoutTokenJsonParams("changePassowrd",true,"user/change-user-password",map);
    }

    /**
     * Requires 8 or more characters drawn only from letters, digits and $@!%*#?&, with at least
     * one letter, one digit and one of those symbols. "Passw0rd!" matches; "Password1" fails
     * because it has no symbol.
     */
    public boolean isValidPassword(String password) {
        Pattern passwordPattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[$@$!%*#?&])[A-Za-z\\d$@$!%*#?&]{8,}$");
        Matcher matcher = passwordPattern.matcher(password);
        return matcher.matches();
    }
}
