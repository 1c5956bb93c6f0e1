/*
 * Reply to a BL daily package purchase: status text, int status code, message, an optional
 * ResponseError and the BlPurchasedPlan.
 */
package com.dornedex.daktarbhai.model.subscribe_model.bl_daily_package;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.commonStatus.ResponseError;

@Keep
public class BlResponse {

    @SerializedName("error")
    private ResponseError error;

    @SerializedName("message")
    private String message;

    /**
     * Null when the key is absent, so callers check error or status before reading the plan.
     */
    @SerializedName("purchased_plan")
    private BlPurchasedPlan purchasedPlan;

    @SerializedName("status")
    private String status;

    @SerializedName("status_code")
    private int statusCode;

    public ResponseError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public BlPurchasedPlan getPurchasedPlan() {
        return purchasedPlan;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
