/*
 * Gson model of a login response: an error object, status and status code strings, and the user
 * record as UserData. There are no setters, so values come only from deserialization.
 */
package com.dornedex.daktarbhai.model.LoginModel;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.commonStatus.ResponseError;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoginModel {
    @Expose
    @SerializedName("error")
    private ResponseError error;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String status_code;
    @Expose
    @SerializedName("user")
    private UserData user;

    public ResponseError getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }

    /**
     * Returns null when the JSON has no user key, so callers must check before reading from it.
     */
    public UserData getUser() {
        return user;
    }
}
