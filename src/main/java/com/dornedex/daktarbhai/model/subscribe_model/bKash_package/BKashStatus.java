/*
 * Status of a bKash payment check: a status text, an int code and a transactionStatus flag, which
 * read 0 and false when unfilled.
 */
package com.dornedex.daktarbhai.model.subscribe_model.bKash_package;

import androidx.annotation.Keep;

@Keep
public class BKashStatus {

    private String status;
    private int statusCode;
    private boolean transactionStatus;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isTransactionStatus() {
        return transactionStatus;
    }
}
