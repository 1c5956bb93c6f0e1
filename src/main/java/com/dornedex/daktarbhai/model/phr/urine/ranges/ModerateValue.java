/*
 * Holds a min/max pair of strings, shared by every nested urine range as its moderate band.
 * Nothing orders or parses the bounds.
 */
package com.dornedex.daktarbhai.model.phr.urine.ranges;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ModerateValue {
    @SerializedName("max")
    @Expose
    private String max;

    @SerializedName("min")
    @Expose
    private String min;

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }
}
