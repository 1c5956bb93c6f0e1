/*
 * Maps a password reply from JSON: the "user" object read as UserData, a "status_code", a "status"
 * and a "message", each exposed read-only through getters.
 */
package com.dornedex.daktarbhai.model.UserModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.LoginModel.UserData;

@Keep
public class UserPassword {
    @Expose
    @SerializedName("user")
    private UserData user;
    @Expose
    @SerializedName("status_code")
    private String status_code;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The getter name is camel case, but it returns the status_code field read from the JSON key
     * "status_code".
     */
    public String getStatusCode() {
        return status_code;
    }

    public UserData getUser() {
        return user;
    }
}
