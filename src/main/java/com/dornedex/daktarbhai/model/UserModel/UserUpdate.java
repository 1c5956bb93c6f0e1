/*
 * Maps a bare update reply holding only "status" and "status_code" strings, both read-only after
 * Gson fills them from JSON.
 */
package com.dornedex.daktarbhai.model.UserModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserUpdate {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String status_code;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
