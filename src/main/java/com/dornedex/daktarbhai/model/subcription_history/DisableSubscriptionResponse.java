/*
 * Result of disabling a subscription, mapped by Gson through the @SerializedName keys: status
 * text, status code as a String, and the updated UserData.
 */
package com.dornedex.daktarbhai.model.subcription_history;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.LoginModel.UserData;

@Keep
public class DisableSubscriptionResponse {

    /**
     * These fields are public, so code can read or overwrite them directly as well as through the
     * getters.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("status_code")
    @Expose
    public String status_code;

    @SerializedName("user")
    @Expose
    public UserData user;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }

    public UserData getUser() {
        return user;
    }
}
