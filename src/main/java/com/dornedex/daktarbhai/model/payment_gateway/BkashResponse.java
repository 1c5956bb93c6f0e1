package com.dornedex.daktarbhai.model.payment_gateway;

import androidx.annotation.Keep;

import java.util.List;

import p5.a_2;
import p5.c_2;

/**
 * The no-argument constructor leaves code 0, status null and invoice null.
 */
@Keep
public class BkashResponse {

    @c_2("code")
    @a_2
    private int code;
    @c_2("status")
    @a_2
    private String status;
    /**
     * Elements are typed only as Object, so callers must cast each one and check its type first.
     */
    @c_2("invoice")
    @a_2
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

    /**
     * Stores the given list reference itself, with no null check.
     */
    public BkashResponse(int code, String status, List<Object> invoice) {
        this.code = code;
        this.status = status;
        this.invoice = invoice;
    }
}
