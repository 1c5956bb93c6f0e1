/*
 * Paged list response for a user's subscription history: status fields, a SubPaginator that
 * describes the page, and that page's SubscriptionHistory items. Gson fills it through
 * @SerializedName keys, and each field also has a setter so callers can replace parts after
 * parsing.
 */
package com.dornedex.daktarbhai.model.subcription_history;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class UserSubscriptionHistoryResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * The key is the camelCase "subPaginator", unlike the snake_case keys around it, so the JSON
     * must use exactly that spelling for the paginator to be filled.
     */
    @SerializedName("subPaginator")
    @Expose
    private SubPaginator subPaginator;

    /**
     * Starts null and stays null unless the payload or setSubscriptionHistory supplies a list, so
     * callers check before iterating. The getter returns the live list, not a copy.
     */
    @SerializedName("subscription_history")
    @Expose
    private ArrayList<SubscriptionHistory> subscriptionHistory = null;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public SubPaginator getSubPaginator() {
        return subPaginator;
    }

    public ArrayList<SubscriptionHistory> getSubscriptionHistory() {
        return subscriptionHistory;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSubPaginator(SubPaginator subPaginator) {
        this.subPaginator = subPaginator;
    }

    public void setSubscriptionHistory(ArrayList<SubscriptionHistory> subscriptionHistory) {
        this.subscriptionHistory = subscriptionHistory;
    }
}
