/*
 * Holds how a claim was settled: amount, settlement time, remarks and transaction number. Gson
 * fills each from its @SerializedName key, and the values are exposed only through getters.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ClaimSettlementInfo {

    /**
     * The amount is text, so parse it before any arithmetic; expect null when the key is absent.
     */
    @Expose
    @SerializedName("claim_settled_amount")
    private String claimSettledAmount;

    /**
     * Kept as the raw string sent; nothing here parses it as a date.
     */
    @Expose
    @SerializedName("claim_settled_on")
    private String claimSettledOn;

    @Expose
    @SerializedName("claim_settlement_remarks")
    private String claimSettlementRemarks;

    @Expose
    @SerializedName("transaction_number")
    private String transactionNumber;

    /**
     * Constructor of {@link #ClaimSettlementInfo}
     */
    public ClaimSettlementInfo() {
    }

    /**
     * Get {@link #claimSettledAmount}
     * */
    public String getClaimSettledAmount() {
        return claimSettledAmount;
    }

    /**
     * Get {@link #claimSettledOn}
     * */
    public String getClaimSettledOn() {
        return claimSettledOn;
    }

    /**
     * Get {@link #claimSettlementRemarks}
     * */
    public String getClaimSettlementRemarks() {
        return claimSettlementRemarks;
    }

    /**
     * Get {@link #transactionNumber}
     * */
    public String getTransactionNumber() {
        return transactionNumber;
    }
}
