/*
 * Gson model of a course's details answer, reusing GeneralResponse with Data as its payload type.
 * Data carries the batch id and a Description object. Description holds the course's listing
 * fields: names, curriculum, class, subject, pricing, purchase and enquiry flags, includes,
 * requirements, description text, topic and cover photo URL. Every Description field, amounts and
 * flags included, is kept as a String, so any number or yes/no test is left to the code that reads
 * it. Only getters exist, so the values are read-only after parsing.
 */
package com.meldeVex.activity.courses.model;

import com.meldeVex.repository.Model.GeneralResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseContentModel extends GeneralResponse<CourseContentModel.Data> {
    public static class Data {
        @Expose
        @SerializedName("batchId")
        private String batchId;
        @Expose
        @SerializedName("description")
        private Description description;

        public String getBatchId() {
            return batchId;
        }

        public Description getDescription() {
            return description;
        }
    }

    public static class Description {
        @Expose
        @SerializedName("courseId")
        private String courseId;
        @Expose
        @SerializedName("userId")
        private String userId;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("subTitle")
        private String subTitle;
        @Expose
        @SerializedName("curriculum")
        private String curriculum;
        /**
         * The JSON key "class" is a Java keyword, so the field is named class_ and SerializedName
         * maps it; any rename of the field must keep this annotation.
         */
        @Expose
        @SerializedName("class")
        private String class_;
        @Expose
        @SerializedName("subject")
        private String subject;
        @Expose
        @SerializedName("contentPricing")
        private String contentPricing;
        @Expose
        @SerializedName("currency")
        private String currency;
        @Expose
        @SerializedName("amount")
        private String amount;
        /**
         * The annotation must match the answer's key letter for letter; with any other key, Gson
         * leaves the field null.
         */
        @Expose
        @SerializedName("onetime_frquency")
        private String onetime_frquency;
        @Expose
        @SerializedName("monthly_amount")
        private String monthly_amount;
        @Expose
        @SerializedName("monthly_frequency")
        private String monthly_frequency;
        /**
         * can_buy and can_enquiry arrive as text, not booleans, so any check on them must compare
         * strings.
         */
        @Expose
        @SerializedName("can_buy")
        private String can_buy;
        @Expose
        @SerializedName("can_enquiry")
        private String can_enquiry;
        @Expose
        @SerializedName("include")
        private String include;
        @Expose
        @SerializedName("requirement")
        private String requirement;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("topic")
        private String topic;
        @Expose
        @SerializedName("cover_photo_url")
        private String cover_photo_url;

        public String getCourseId() {
            return courseId;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCurriculum() {
            return curriculum;
        }

        public String getClass_() {
            return class_;
        }

        public String getSubject() {
            return subject;
        }

        public String getContentPricing() {
            return contentPricing;
        }

        public String getCurrency() {
            return currency;
        }

        public String getAmount() {
            return amount;
        }

        public String getOnetime_frquency() {
            return onetime_frquency;
        }

        public String getMonthly_amount() {
            return monthly_amount;
        }

        public String getMonthly_frequency() {
            return monthly_frequency;
        }

        public String getCan_buy() {
            return can_buy;
        }

        public String getCan_enquiry() {
            return can_enquiry;
        }

        public String getInclude() {
            return include;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getDescription() {
            return description;
        }

        public String getTopic() {
            return topic;
        }

        public String getCover_photo_url() {
            return cover_photo_url;
        }
    }
}
