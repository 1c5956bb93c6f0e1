package com.dornedex.daktarbhai.model.fcm_model;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Read-only result of sending the FCM token. All three fields are Strings, including success and
 * statusCode.
 */
@Keep
public class FcmToken {
    /**
     * The quoted key, not the field name, is the serialized name, so the field can be renamed
     * freely.
     */
    @c_2("status")
    @a_2
    private String status;
    @c_2("statusCode")
    @a_2
    private String statusCode;
    @c_2("success")
    @a_2
    private String success;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSuccess() {
        return success;
    }
}
