/*
 * Gson model of a payment response: a GeneralResponse whose Data payload holds course details,
 * price figures, feature flags and a payment URL. Data has only getters, so every value is
 * whatever the JSON supplied. A missing string key leaves null, and a missing boolean key leaves
 * false.
 */
package com.meldeVex.activity.shop.payent;

import com.meldeVex.repository.Model.GeneralResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentModel extends GeneralResponse<PaymentModel.Data> {
    public static class Data {
        /**
         * The only boolean field; its getter is named isIs_offline_enabled.
         */
        @Expose
        @SerializedName("is_offline_enabled")
        private boolean is_offline_enabled;
        /**
         * Kept as a String despite its flag-like name, so callers must compare text rather than
         * test a boolean.
         */
        @Expose
        @SerializedName("isCouponFeatureEnable")
        private String isCouponFeatureEnable;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("subject")
        private String subject;
        /**
         * The JSON key is "class", which is a Java keyword, so the field is named class_ and read
         * through getClass_.
         */
        @Expose
        @SerializedName("class")
        private String class_;
        @Expose
        @SerializedName("curriculum")
        private String curriculum;
        @Expose
        @SerializedName("paymentFrequency")
        private String paymentFrequency;
        @Expose
        @SerializedName("currency")
        private String currency;
        /**
         * All of the money figures below are Strings exactly as received. Arithmetic on them needs
         * parsing first, and a non-numeric value fails at parse time rather than while the JSON is
         * read.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("discount_amount")
        private String discount_amount;
        @Expose
        @SerializedName("net_amount")
        private String net_amount;
        @Expose
        @SerializedName("convenienceCharge")
        private String convenienceCharge;
        @Expose
        @SerializedName("admissionAmount")
        private String admissionAmount;
        @Expose
        @SerializedName("totalAmount")
        private String totalAmount;
        /**
         * The URL exactly as the server returned it.
         */
        @Expose
        @SerializedName("paymentUrl")
        private String paymentUrl;

        public boolean isIs_offline_enabled() {
            return is_offline_enabled;
        }

        public String getIsCouponFeatureEnable() {
            return isCouponFeatureEnable;
        }

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }

        public String getClass_() {
            return class_;
        }

        public String getCurriculum() {
            return curriculum;
        }

        public String getPaymentFrequency() {
            return paymentFrequency;
        }

        public String getCurrency() {
            return currency;
        }

        public String getAmount() {
            return amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getNet_amount() {
            return net_amount;
        }

        public String getConvenienceCharge() {
            return convenienceCharge;
        }

        public String getAdmissionAmount() {
            return admissionAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getPaymentUrl() {
            return paymentUrl;
        }
    }
}
