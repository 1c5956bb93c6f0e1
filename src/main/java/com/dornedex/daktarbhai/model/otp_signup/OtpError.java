package com.dornedex.daktarbhai.model.otp_signup;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Only a message is held; any other keys tied to this error are ignored here.
 */
@Keep
public class OtpError {

    @c_2("message")
    @a_2
    private String message;

    public String getMessage() {
        return message;
    }
}
