package com.dornedex.daktarbhai.model.otp_signup;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

@Keep
public class OtpVerificationResponse {

    @c_2("activity")
    @a_2
    private String activity;
    @c_2("error")
    @a_2
    private OtpError error;
    @c_2("message")
    @a_2
    private String message;
    @c_2("status")
    @a_2
    private String status;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from a real 0.
     */
    @c_2("status_code")
    @a_2
    private int statusCode;


    public String getActivity() {
        return activity;
    }

    /**
     * Null unless an error object was set, so check it before reading its message.
     */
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
