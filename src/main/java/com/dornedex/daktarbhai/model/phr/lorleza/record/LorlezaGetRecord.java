/*
 * Gson maps a response holding status text, status_code as a string, the shared LorlezaRange and a
 * list of LorlezaContent under lorlezaRecord, and the getters hand back each part as parsed.
 */
package com.dornedex.daktarbhai.model.phr.lorleza.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.lorleza.items.LorlezaContent;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LorlezaGetRecord {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String statusCode;
    @Expose
    @SerializedName("range")
    private LorlezaRange range;
    /**
     * The JSON must give an array for this key, because Gson fails on a single object; an absent
     * key leaves the list null rather than empty.
     */
    @Expose
    @SerializedName("lorlezaRecord")
    private ArrayList<LorlezaContent> lorlezaRecord;

    public LorlezaRange getRange() {
        return range;
    }

    /**
     * Returns the stored list itself, so a caller's changes are seen by every later reader of this
     * object.
     */
    public ArrayList<LorlezaContent> getLorlezaRecord() {
        return lorlezaRecord;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
