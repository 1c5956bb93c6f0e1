/*
 * Holds the payment record attached to a telemedicine booking: internal and external transaction
 * ids, request id, payment date and medium, price and user id. All of these are read-only through
 * getters.
 */
package com.dornedex.daktarbhai.model.video_conference;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class VCInvoiceDetails {
    @SerializedName("external_trx_id")
    @Expose
    private String externalTrxId;
    private int id;
    @SerializedName("internal_trx_id")
    @Expose
    private String internalTrxId;
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;
    @SerializedName("payment_media")
    @Expose
    private String paymentMedia;
    @SerializedName("request_id")
    @Expose
    private String requestId;
    /**
     * A double, so prices with fractions are held in binary floating point and may not print
     * exactly; an absent value reads 0.0.
     */
    @SerializedName("transaction_price")
    @Expose
    private double transactionPrice;
    @SerializedName("user_id")
    @Expose
    private int userId;

    public String getExternalTrxId() {
        return externalTrxId;
    }

    public int getId() {
        return id;
    }

    public String getInternalTrxId() {
        return internalTrxId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentMedia() {
        return paymentMedia;
    }

    public String getRequestId() {
        return requestId;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public int getUserId() {
        return userId;
    }
}
