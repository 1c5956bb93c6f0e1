package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to storing a sample-collection request: the stored request, with its new id.
 */
@Keep
public class SCRequestStoreResponse {

    @SerializedName("request")
    private SCSampleRequest sCSampleRequest;

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status")
    private String status;

    public SCSampleRequest getSCSampleRequest() {
        return sCSampleRequest;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }
}
