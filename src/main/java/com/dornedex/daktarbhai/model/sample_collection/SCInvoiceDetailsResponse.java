/*
 * Wraps the reply Gson reads for a sample-collection invoice: status text and code, one
 * SCInvoiceDetails under invoice_details, and a list of SCRequestDetailsItem under
 * request_details. Absent keys leave the object or list null and statusCode 0, so callers should
 * null-check before iterating.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCInvoiceDetailsResponse {

    /**
     * The field shares its type's name, and Java resolves the bare name to the field wherever a
     * value is expected. The getter and setter names follow it.
     */
    @SerializedName("invoice_details")
    private SCInvoiceDetails SCInvoiceDetails;

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("request_details")
    private List<SCRequestDetailsItem> requestDetails;

    @SerializedName("status")
    private String status;

    public List<SCRequestDetailsItem> getRequestDetails() {
        return requestDetails;
    }

    public SCInvoiceDetails getSCInvoiceDetails() {
        return SCInvoiceDetails;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setRequestDetails(List<SCRequestDetailsItem> requestDetails) {
        this.requestDetails = requestDetails;
    }

    public void setSCInvoiceDetails(SCInvoiceDetails SCInvoiceDetails) {
        this.SCInvoiceDetails = SCInvoiceDetails;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so the output embeds the invoice and
        // every list item.
        return
                "SCInvoiceDetailsResponse{" +
                        "invoice_details = '" + SCInvoiceDetails + '\'' +
                        ",status_code = '" + statusCode + '\'' +
                        ",request_details = '" + requestDetails + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
