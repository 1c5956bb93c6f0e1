/*
 * Wraps a tumor reply whose tumorRecord key holds a JSON array, parsed into a list of TumorContent
 * beside the shared range bands and two status strings. One TumorRange applies to every entry in
 * the list.
 */
package com.dornedex.daktarbhai.model.phr.tumor.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.tumor.items.TumorContent;
import com.dornedex.daktarbhai.model.phr.tumor.range.TumorRange;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TumorGetRecord {
    @SerializedName("range")
    @Expose
    private TumorRange range;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("tumorRecord")
    @Expose
    private ArrayList<TumorContent> tumorRecord;

    public TumorRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the parsed list itself, not a copy, and null when the key was absent or null in the
     * JSON.
     */
    public ArrayList<TumorContent> getTumorRecord() {
        return tumorRecord;
    }
}
