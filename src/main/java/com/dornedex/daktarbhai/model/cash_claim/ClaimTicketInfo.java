/*
 * Holds a claim's ticket channel, number and status. Unlike most claim parts it also has setters,
 * so the values can be changed after Gson fills them, or the object can be built by hand through
 * the no-argument constructor.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ClaimTicketInfo {

    @Expose
    @SerializedName("claim_ticket_channel")
    private String claimTicketChannel;

    @Expose
    @SerializedName("claim_ticket_no")
    private String claimTicketNo;

    /**
     * Status is free text with no enum or validation here, so compare it against the exact strings
     * the data uses.
     */
    @Expose
    @SerializedName("claim_ticket_status")
    private String claimTicketStatus;

    /**
     * Constructor of {@link #ClaimTicketInfo}
     */
    public ClaimTicketInfo() {
    }

    /**
     * Get {@link #claimTicketChannel}
     * */
    public String getClaimTicketChannel() {
        return claimTicketChannel;
    }

    /**
     * Get {@link #claimTicketNo}
     * */
    public String getClaimTicketNo() {
        return claimTicketNo;
    }

    /**
     * Get {@link #claimTicketStatus}
     * */
    public String getClaimTicketStatus() {
        return claimTicketStatus;
    }

    /**
     * Set {@link #claimTicketChannel}
     * */
    public void setClaimTicketChannel(String claimTicketChannel) {
        this.claimTicketChannel = claimTicketChannel;
    }

    /**
     * Set {@link #claimTicketNo}
     * */
    public void setClaimTicketNo(String claimTicketNo) {
        this.claimTicketNo = claimTicketNo;
    }

    /**
     * Set {@link #claimTicketStatus}
     * */
    public void setClaimTicketStatus(String claimTicketStatus) {
        // Overwrites the parsed status in place, and every holder of this object sees the change.
        this.claimTicketStatus = claimTicketStatus;
    }
}
