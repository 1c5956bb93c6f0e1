/*
 * Holds the reply Gson parses from a kidney create call: one saved kidney entry, its reference
 * range and the status pair. Gson builds it through the no-argument constructor and sets the
 * fields by reflection, and they are read back only through getters, so any key missing from the
 * JSON leaves its field null.
 */
package com.dornedex.daktarbhai.model.phr.kidney.record;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;

@Keep
public class KidneyCreateRecord {

    /**
     * The kidneyRecord key holds a single object here but a list in KidneyGetRecord, so each reply
     * shape needs its own class.
     */
    @Expose
    @SerializedName("kidneyRecord")
    private KidneyContent kidneyRecord;

    @Expose
    @SerializedName("range")
    private KidneyRange range;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    public KidneyCreateRecord() {
    }

    public KidneyContent getKidneyRecord() {
        return kidneyRecord;
    }

    public KidneyRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
