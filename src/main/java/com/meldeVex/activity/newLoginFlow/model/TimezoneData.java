/*
 * A time zone entry holding the display text and its value. Gson fills it from JSON or the
 * constructor builds it directly, and it cannot change after creation.
 */
package com.meldeVex.activity.newLoginFlow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimezoneData {
    @Expose
    @SerializedName("timeZone")
    private String timeZone;
    @Expose
    @SerializedName("value")
    private String value;

    public TimezoneData(String timeZone, String value) {
        this.timeZone = timeZone;
        this.value = value;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getValue() {
        return value;
    }
}
