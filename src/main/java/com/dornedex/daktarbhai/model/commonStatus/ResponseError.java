/*
 * Gson fills this nested object from the "error" key of APIStatus; it exposes only the message,
 * which is null when absent.
 */
package com.dornedex.daktarbhai.model.commonStatus;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ResponseError {

    @SerializedName("message")
    @Expose
    private String message;
    
    public String getMessage() {
        return message;
    }
}
