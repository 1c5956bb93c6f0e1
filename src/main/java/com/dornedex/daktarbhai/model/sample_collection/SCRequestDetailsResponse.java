/*
 * Holds the full reply for one sample-collection request as Gson reads it. This covers status text
 * and code, the request id, the request itself as an SCSampleRequest, its test lines as
 * SCRequestDetailsItem entries, the invoice as SCInvoiceDetails, and two whole-number costs under
 * ppe_cost and sample_collection_cost. Nested objects or lists missing from the JSON stay null and
 * the int fields stay 0, so a cost of 0 cannot be told from an absent key. Only storage and
 * printing happen here, and no totals are computed.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCRequestDetailsResponse {

    @SerializedName("invoice_details")
    private SCInvoiceDetails invoiceDetails;

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("request_details")
    private List<SCRequestDetailsItem> requestDetails;

    @SerializedName("request_id")
    private int requestId;

    @SerializedName("status")
    private String status;

    @SerializedName("request")
    private SCSampleRequest request;

    /**
     * Costs are ints, unlike the String prices in the nested items. Gson accepts 50 or "50", but a
     * value with a fraction such as 50.5 fails the parse.
     */
    @SerializedName("ppe_cost")
    private int ppeCost;

    @SerializedName("sample_collection_cost")
    private int sampleCollectionCost;

    public SCInvoiceDetails getInvoiceDetails() {
        return invoiceDetails;
    }

    public int getPpeCost() {
        return ppeCost;
    }

    public SCSampleRequest getRequest() {
        return request;
    }

    public List<SCRequestDetailsItem> getRequestDetails() {
        return requestDetails;
    }

    public int getRequestId() {
        return requestId;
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

    public void setInvoiceDetails(SCInvoiceDetails invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    public void setPpeCost(int ppeCost) {
        this.ppeCost = ppeCost;
    }

    public void setRequest(SCSampleRequest request) {
        this.request = request;
    }

    public void setRequestDetails(List<SCRequestDetailsItem> requestDetails) {
        this.requestDetails = requestDetails;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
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

    @Override
    public String toString() {
        // Mixes JSON-style and Java-style labels and prints nested objects through their own
        // toString, so the invoice, the request and each test line appear inline.
        return
                "SCRequestDetailsResponse{" +
                        "status_code = '" + statusCode +
                        "'" +
                        "requestId = '" + requestId + '\'' +
                        ",request_details = '" + requestDetails + '\'' +
                        ",invoiceDetails = '" + invoiceDetails + '\'' +
                        ",request = '" + request + '\'' +
                        ",status = '" + status + '\'' +
                        ",ppeCost = '" + ppeCost + '\'' +
                        ",sampleCollectionCost = '" + sampleCollectionCost + '\'' +
                        "}";
    }
}
