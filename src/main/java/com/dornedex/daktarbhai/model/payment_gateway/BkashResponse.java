/*
 * Maps a payment gateway reply made of a numeric code, a status string and an invoice list of
 * untyped elements. Gson uses the no-argument constructor, while the setters and the full
 * constructor let code build an instance by hand.
 */
package com.dornedex.daktarbhai.model.payment_gateway;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BkashResponse {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("invoice")
    @Expose
    private List<Object> invoice = null;

    public BkashResponse() {
    }

    public int getCode() {
        return code;
    }

    public List<Object> getInvoice() {
        return invoice;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInvoice(List<Object> invoice) {
        this.invoice = invoice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BkashResponse(int code, String status, List<Object> invoice) {
        this.code = code;
        this.status = status;
        this.invoice = invoice;
    }
}
