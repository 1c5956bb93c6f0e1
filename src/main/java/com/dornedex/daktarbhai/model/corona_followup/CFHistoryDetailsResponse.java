/*
 * Wraps a JSON reply that carries follow-up details under followup_call, together with status_code
 * and status. Gson fills it through the no-argument constructor, and the accessors pass values
 * through unchanged.
 */
package com.dornedex.daktarbhai.model.corona_followup;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CFHistoryDetailsResponse {

    /**
     * Starts as null and stays null if the reply has no followup_call key, so callers must check
     * before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("followup_call")
    @Expose
    private List<CFHistoryDetails> followupCall = null;
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("status")
    @Expose
    private String status;

    public CFHistoryDetailsResponse() {
    }

    public CFHistoryDetailsResponse(List<CFHistoryDetails> followupCall, int statusCode, String status) {
        this.followupCall = followupCall;
        this.statusCode = statusCode;
        this.status = status;
    }

    public List<CFHistoryDetails> getFollowupCall() {
        return followupCall;
    }

    public void setFollowupCall(List<CFHistoryDetails> followupCall) {
        this.followupCall = followupCall;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
