/*
 * Result of a call that reports status, statusCode and success, all read as strings by Gson and
 * exposed through getters only.
 */
package com.dornedex.daktarbhai.model.fcm_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FcmToken {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The JSON key here is camel-case statusCode, unlike the status_code key used by the ambulance
     * responses.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("success")
    @Expose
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
