/*
 * Wraps a single claim with message and status fields. Lacking @SerializedName, each JSON key must
 * equal its field name, and @Keep stops code shrinking from renaming those fields.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

@Keep
public class ClaimHistoryDetailsResponse {

    private InsuranceClaim insuranceClaim;
    private String message;
    private String status;
    private String status_code;

    public ClaimHistoryDetailsResponse() { }

    public InsuranceClaim getInsuranceClaims() { return insuranceClaim; }

    public String getMessage() { return message; }

    public String getStatus() { return status; }

    public String getStatusCode() { return status_code; }
}
