/*
 * Answer model whose data holds the sent OTP as a string; OtpActivityNew keeps it as the code to
 * check.
 */
package com.meldeVex.activity.otpActivity.model;

import com.meldeVex.repository.Model.GeneralResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPModel extends GeneralResponse<OTPModel.Data> {
    public static class Data {
        @Expose
        @SerializedName("otp")
        private String otp;

        public String getOtp() {
            return otp;
        }
    }
}
