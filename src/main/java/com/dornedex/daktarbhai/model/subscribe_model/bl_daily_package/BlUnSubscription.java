/*
 * Reply to a BL daily package unsubscription, carrying the updated BlCustomer, an optional
 * ResponseError, a message, a status text and an int status code, all bound through Gson keys.
 */
package com.dornedex.daktarbhai.model.subscribe_model.bl_daily_package;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.commonStatus.ResponseError;

@Keep
public class BlUnSubscription {

    @SerializedName("customer")
    private BlCustomer customer;

    @SerializedName("error")
    private ResponseError error;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    @SerializedName("status_code")
    private int statusCode;

    public BlCustomer getCustomer() {
        return customer;
    }

    public ResponseError getError() {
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

    /**
     * Builds a debug string that quotes the status code, message, customer and status; error is
     * left out. customer prints through BlCustomer's inherited Object.toString, showing class name
     * and hash rather than field values, or "null" when absent.
     */
    @Override
    public String toString() {
        return
                "BlUnSubscription{" +
                        "status_code = '" + statusCode + '\'' +
                        ",message = '" + message + '\'' +
                        ",customer = '" + customer + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
