/*
 * Top-level reply that carries the test categories, each with its lab tests, together with two
 * flat costs and the reply's status text and status code.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCTestNamesResponse {

    @SerializedName("test_names")
    private List<SCTestNamesItem> testNames;

    /**
     * Both costs are whole numbers: a missing key reads as 0, and a fractional value such as 99.5
     * makes Gson fail the whole parse.
     */
    @SerializedName("ppe_cost")
    private int ppeCost;

    @SerializedName("sample_collection_cost")
    private int sampleCollectionCost;

    /**
     * Unlike DistrictsListResponse and DivisionListResponse, which keep status_code as a String,
     * this class reads it as an int, so callers compare it as a number.
     */
    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status")
    private String status;

    public int getPpeCost() {
        return ppeCost;
    }

    public int getSampleCollectionCost() {
        return sampleCollectionCost;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<SCTestNamesItem> getTestNames() {
        return testNames;
    }

    public void setPpeCost(int ppeCost) {
        this.ppeCost = ppeCost;
    }

    public void setSampleCollectionCost(int sampleCollectionCost) {
        this.sampleCollectionCost = sampleCollectionCost;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTestNames(List<SCTestNamesItem> testNames) {
        this.testNames = testNames;
    }

    @Override
    public String toString() {
        // Labels the two costs by their Java names and the other fields by their JSON keys.
        return "TestNamesResponse{" +
                "test_names = '" + testNames + '\'' +
                ",ppeCost = '" + ppeCost + '\'' +
                ",sampleCollectionCost = '" + sampleCollectionCost + '\'' +
                ",status_code = '" + statusCode + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
