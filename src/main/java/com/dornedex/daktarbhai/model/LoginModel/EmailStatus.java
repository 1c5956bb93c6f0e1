/*
 * Gson model of a response carrying a message, status and status code. Every value is a string,
 * filled only by deserialization since there are no setters, and an absent key leaves its field
 * null.
 */
package com.dornedex.daktarbhai.model.LoginModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class EmailStatus {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String status_code;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
