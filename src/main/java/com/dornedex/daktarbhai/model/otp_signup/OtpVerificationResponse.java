/*
 * Maps the OTP verification reply: activity, message and status strings, plus an optional nested
 * OtpError. It has only getters, so its values come solely from Gson deserialization.
 */
package com.dornedex.daktarbhai.model.otp_signup;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class OtpVerificationResponse {

    @SerializedName("activity")
    @Expose
    private String activity;
    @SerializedName("error")
    @Expose
    private OtpError error;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private int statusCode;


    public String getActivity() {
        return activity;
    }

    public OtpError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
