/*
 * Holds the message of the error object nested in an OtpVerificationResponse, and only Gson fills
 * it, since there is no setter.
 */
package com.dornedex.daktarbhai.model.otp_signup;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class OtpError {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
