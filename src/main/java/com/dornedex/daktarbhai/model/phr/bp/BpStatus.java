/*
 * Holds the status sent under status_obj in a BPressure reading, one String for systolic and one
 * for diastolic.
 */
package com.dornedex.daktarbhai.model.phr.bp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BpStatus {
    @SerializedName("systolic")
    @Expose
    private String systolic;

    @SerializedName("diastolic")
    @Expose
    private String diastolic;

    public String getSystolic() {
        return systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

}
