/*
 * Wraps the partner-list reply: status text, status code and the partners array, each element
 * mapped by Gson into an SCPartnersItem. When the partners key is absent or null the list is null
 * rather than empty, so callers must check before iterating.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCPartnersResponse {

    @SerializedName("partners")
    private List<SCPartnersItem> partners;

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status")
    private String status;

    public List<SCPartnersItem> getPartners() {
        return partners;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setPartners(List<SCPartnersItem> partners) {
        this.partners = partners;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Printing the list calls the toString of each SCPartnersItem.
        return
                "PartnersResponse{" +
                        "status_code = '" + statusCode + '\'' +
                        ",partners = '" + partners + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
