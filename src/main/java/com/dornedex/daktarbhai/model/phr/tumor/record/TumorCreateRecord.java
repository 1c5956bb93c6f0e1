/*
 * Wraps one server reply that carries a single tumor record, the tumor range bands and two status
 * strings. Gson fills the fields from the JSON keys by reflection, and the class only exposes
 * getters.
 */
package com.dornedex.daktarbhai.model.phr.tumor.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.tumor.items.TumorContent;
import com.dornedex.daktarbhai.model.phr.tumor.range.TumorRange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TumorCreateRecord {
    @SerializedName("range")
    @Expose
    private TumorRange range;

    /**
     * status and status_code are both plain strings; nothing here interprets them.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * A JSON array here instead of an object makes Gson throw; the list form is read by
     * TumorGetRecord.
     */
    @SerializedName("tumorRecord")
    @Expose
    private TumorContent tumorRecord;

    public TumorRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public TumorContent getTumorRecord() {
        return tumorRecord;
    }
}
