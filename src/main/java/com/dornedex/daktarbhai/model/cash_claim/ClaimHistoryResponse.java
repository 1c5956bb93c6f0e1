/*
 * Wraps a list of claims with message and status fields. The keys are the field names as written,
 * and the getter hands out the parsed list itself, so edits reach every holder.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ClaimHistoryResponse {

    private ArrayList<InsuranceClaim> insuranceClaims;
    private String message;
    private String status;
    private String status_code;

    public ClaimHistoryResponse() { }

    public ArrayList<InsuranceClaim> getInsuranceClaims() { return insuranceClaims; }

    public String getMessage() { return message; }

    public String getStatus() { return status; }

    public String getStatusCode() { return status_code; }
}
