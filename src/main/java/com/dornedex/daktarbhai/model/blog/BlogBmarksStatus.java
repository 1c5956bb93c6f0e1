/*
 * Result of a blog bookmark action: status, message and status code, all as strings, with getters
 * only.
 */
package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BlogBmarksStatus {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The field name statusCode differs from the key status_code, and SerializedName maps between
     * them.
     */
    @Expose
    @SerializedName("status_code")
    private String statusCode;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
