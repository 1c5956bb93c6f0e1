/*
 * Wraps the reply to a create request: a status, a status code and the single BPContent stored
 * under "bpRecord".
 */
package com.dornedex.daktarbhai.model.phr.bp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BPCreateRecord {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_code")
    @Expose
    private String status_code;

    /**
     * This class reads "bpRecord" as one object, while BPGetRecord reads the same key as an array.
     */
    @SerializedName("bpRecord")
    @Expose
    private BPContent bpRecord;

    public BPContent getBpRecord() {
        return bpRecord;
    }
    public String getStatus() {
        return status;
    }
    public String getStatusCode() {
        return status_code;
    }
}
