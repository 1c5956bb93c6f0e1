/*
 * Wraps the reply that lists liver records: a list of LiverContent, one LiverRange shared by every
 * entry, and the status strings. Gson fills everything, and the classes offer no setters.
 */
package com.dornedex.daktarbhai.model.phr.liver.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.liver.items.LiverContent;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LiverGetRecord {
    @Expose
    @SerializedName("liverRecord")
    private ArrayList<LiverContent> liverRecord;

    @Expose
    @SerializedName("range")
    private LiverRange range;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    /**
     * Returns the field itself, so a caller's changes to the list change this object. The list is
     * null, not empty, when the key is absent.
     */
    public ArrayList<LiverContent> getLiverRecord() {
        return liverRecord;
    }

    public LiverRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
