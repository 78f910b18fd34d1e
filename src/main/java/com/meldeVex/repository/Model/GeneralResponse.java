/*
 * Generic wrapper Gson fills from each reply; T is set by the Retrofit method's declared return
 * type, such as SignUpResponseModel for forgotPassword.
 */
package com.meldeVex.repository.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The server's answer envelope: {status, statuscode, message, data}. */
public class GeneralResponse<T> {
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("statuscode")
    private String statuscode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private T data;

    /**
     * status is a boxed Boolean, so it is null when the key is missing, and unboxing it directly
     * in a condition throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the reply has no data key or data is JSON null.
     */
    public T getData() {
        return data;
    }
}
