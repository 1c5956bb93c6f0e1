/*
 * Wraps a JSON reply whose followup_calls array is read as CFHistory items, alongside status_code
 * and status. Gson builds it through the no-argument constructor, and the accessors only pass
 * values through.
 */
package com.dornedex.daktarbhai.model.corona_followup;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CFHistoryResponse {

    /**
     * The key here is the plural followup_calls. A missing key leaves the list null rather than
     * empty.
     */
    @SerializedName("followup_calls")
    @Expose
    private List<CFHistory> followupCalls = null;
    /**
     * This is an int, so a missing status_code reads as 0.
     */
    @SerializedName("status_code")
    @Expose
    private int statusCode;
    @SerializedName("status")
    @Expose
    private String status;

    public CFHistoryResponse() {
    }

    public CFHistoryResponse(List<CFHistory> followupCalls, int statusCode, String status) {
        this.followupCalls = followupCalls;
        this.statusCode = statusCode;
        this.status = status;
    }

    public List<CFHistory> getFollowupCalls() {
        return followupCalls;
    }

    public void setFollowupCalls(List<CFHistory> followupCalls) {
        this.followupCalls = followupCalls;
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
