/*
 * Groups two BPtype pairs of systolic and diastolic Strings from the "range" object, one under
 * high_blood_pressure and one under normal.
 */
package com.dornedex.daktarbhai.model.phr.bp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BPRange {
    @SerializedName("high_blood_pressure")
    @Expose
    private BPtype high_blood_pressure;

    @SerializedName("normal")
    @Expose
    private BPtype normal;

    public BPtype getHigh_blood_pressure() {
        return high_blood_pressure;
    }

    public BPtype getNormal() {
        return normal;
    }

}
