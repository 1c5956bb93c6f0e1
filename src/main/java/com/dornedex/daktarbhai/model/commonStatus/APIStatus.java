/*
 * Gson fills this status envelope from a JSON response: status and code as text, plus a nested
 * ResponseError holding a message.
 */
package com.dornedex.daktarbhai.model.commonStatus;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class APIStatus {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("status_code")
    @Expose
    public String status_code;

    @SerializedName("error")
    @Expose
    public ResponseError error;

    public ResponseError getError() {
        return error;
    }


    public String getStatus() {
        return status;
    }

    /**
     * The code is text, so compare it as a string; null when the key is absent.
     */
    public String getStatusCode() {
        return status_code;
    }
}
