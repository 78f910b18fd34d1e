/*
 * Payload Gson fills by reflection from the data member of the forgotPassword reply; there is no
 * constructor or setter, so values come only from JSON. Each getter returns the stored string, or
 * null when the reply lacked that key.
 */
package com.meldeVex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResponseModel {
    @Expose
    @SerializedName("institute_id")
    private String institute_id;
    @Expose
    @SerializedName("user_type")
    private String user_type;
    @Expose
    @SerializedName("user_id")
    private String user_id;
    /**
     * Held as a String and handed back unchanged by getToken.
     */
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("first_name")
    private String first_name;
    @Expose
    @SerializedName("last_name")
    private String last_name;
    @Expose
    @SerializedName("profile_image")
    private String profile_image;

    public String getInstitute_id() {
        return institute_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getProfile_image() {
        return profile_image;
    }
}
