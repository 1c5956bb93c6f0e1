/*
 * Holds a systolic and a diastolic value as Strings and is used by BPRange for each of its two
 * ranges; Gson reads JSON numbers into these fields as text.
 */
package com.dornedex.daktarbhai.model.phr.bp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BPtype {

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
