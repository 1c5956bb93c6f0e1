/*
 * Generic bKash reply with message and status; getStatusCode exposes the snake_case status_code
 * field, which stays 0 if absent.
 */
package com.dornedex.daktarbhai.model.subscribe_model.bKash_package;

import androidx.annotation.Keep;

@Keep
public class bKashResponse {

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
