/*
 * Wraps the reply that lists blood-pressure readings, pairing the BPressure entries with the
 * BPRange reference values sent beside them.
 */
package com.dornedex.daktarbhai.model.phr.bp;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BPGetRecord {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_code")
    @Expose
    private String status_code;

    /**
     * Stays null if the key is absent, so callers should check it before looping; an empty JSON
     * array gives an empty list.
     */
    @SerializedName("bpRecord")
    @Expose
    private ArrayList<BPressure> bpRecord;

    @SerializedName("range")
    @Expose
    private BPRange range;

    public String getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }

    public ArrayList<BPressure> getBpRecord() {
        return bpRecord;
    }

    public BPRange getRange() {
        return range;
    }

}
