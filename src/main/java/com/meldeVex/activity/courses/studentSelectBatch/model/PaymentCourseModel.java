/*
 * Gson model of the payment answer, whose data carries only the payment page URL under the key
 * "payemntUrl", which must match the answer exactly.
 */
package com.meldeVex.activity.courses.studentSelectBatch.model;

import com.meldeVex.repository.Model.GeneralResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentCourseModel extends GeneralResponse<PaymentCourseModel.Data> {
    public static class Data {
        @Expose
        @SerializedName("payemntUrl")
        private String payemntUrl;

        public String getPayemntUrl() {
            return payemntUrl;
        }
    }
}
