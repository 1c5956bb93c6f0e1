/*
 * Wraps the reply listing sample-collection requests: status text, status code and the requests
 * array, each element read by Gson as an SCSampleRequest. An absent requests key leaves the list
 * null, not empty.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCRequestListResponse {

    @SerializedName("requests")
    private List<SCSampleRequest> requests;

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status")
    private String status;

    public List<SCSampleRequest> getRequests() {
        return requests;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setRequests(List<SCSampleRequest> requests) {
        this.requests = requests;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // The output is labelled TestNamesResponse with the list under test_names, so log searches
        // must use those labels rather than the class name.
        return
                "TestNamesResponse{" +
                        "test_names = '" + requests + '\'' +
                        ",status_code = '" + statusCode + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
