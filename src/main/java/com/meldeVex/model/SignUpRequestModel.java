/*
 * Request body Gson serializes for the forgotPassword call in ApiService; each @SerializedName
 * value is the exact JSON key sent. Values are set only through the constructor and read only by
 * Gson's reflection, since there are no getters or setters.
 */
package com.meldeVex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequestModel {
    @Expose
    @SerializedName("first_name")
    private String first_name;
    @Expose
    @SerializedName("last_name")
    private String last_name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile_number")
    private String mobile_number;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("device_id")
    private String device_id;
    @Expose
    @SerializedName("device_type")
    private String device_type;

    /**
     * A null argument leaves that key out of the JSON, since the default Gson from
     * GsonConverterFactory.create() skips null fields.
     */
    public SignUpRequestModel(String first_name, String last_name, String email, String mobile_number,
                              String password, String device_id, String device_type) {
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.mobile_number = mobile_number;
        this.password = password;
        this.device_id = device_id;
        this.device_type = device_type;
    }
}
