/*
 * Response wrapper for a single subscription record: status, status code as text and one
 * SubscriptionHistory, each mapped by Gson from its @SerializedName key.
 */
package com.dornedex.daktarbhai.model.subcription_history;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SubscriptionHistoryDetailsResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    /**
     * The record has no setter, so it only arrives through deserialization and is null when the
     * key is absent. status and statusCode can also be overwritten through their setters.
     */
    @SerializedName("subscription_history")
    @Expose
    private SubscriptionHistory subscriptionHistory;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public SubscriptionHistory getSubscriptionHistory() {
        return subscriptionHistory;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
