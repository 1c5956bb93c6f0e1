/*
 * Wraps a thyroid reply whose thyroidRecord key holds a JSON array, parsed into a list of
 * ThyroidContent, next to the same range and status strings as the single-record create reply.
 * Gson sets every field by reflection, and nothing here validates or sorts the entries.
 */
package com.dornedex.daktarbhai.model.phr.thyroid.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.thyroid.items.ThyroidContent;
import com.dornedex.daktarbhai.model.phr.thyroid.range.ThyroidRange;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ThyroidGetRecord {
    @SerializedName("range")
    @Expose
    private ThyroidRange range;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * A JSON object instead of an array under this key makes Gson throw while parsing.
     */
    @SerializedName("thyroidRecord")
    @Expose
    private ArrayList<ThyroidContent> thyroidRecord;

    public ThyroidRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the parsed list itself, so a caller's changes to it show up here; it is null when
     * the key was absent or null in the JSON.
     */
    public ArrayList<ThyroidContent> getThyroidRecord() {
        return thyroidRecord;
    }
}
