/*
 * Reply to an invoice download request with a message, a status text and a numeric status code
 * that reads 0 when unfilled, since it is a primitive int.
 */
package com.dornedex.daktarbhai.model.subcription_history;

import androidx.annotation.Keep;

@Keep
public class InvoiceDownload {

    private String message;
    private String status;
    private int status_code;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status_code;
    }
}
