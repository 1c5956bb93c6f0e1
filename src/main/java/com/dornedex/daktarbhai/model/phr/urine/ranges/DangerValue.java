/*
 * Holds a min/max pair of strings, used as the danger band of PhValue. Bounds stay text; nothing
 * checks that min is not above max.
 */
package com.dornedex.daktarbhai.model.phr.urine.ranges;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DangerValue {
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
