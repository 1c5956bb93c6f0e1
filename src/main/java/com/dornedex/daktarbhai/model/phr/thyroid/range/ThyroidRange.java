/*
 * Groups the band blocks for the five thyroid tests, each a nested JSON object keyed by the same
 * names ThyroidContent uses for its results, so a result and its bands are matched by key. Any
 * block absent from the JSON comes back null.
 */
package com.dornedex.daktarbhai.model.phr.thyroid.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ThyroidRange {

    @Expose
    @SerializedName("total_t3")
    private TotalT3 total_t3;
    @Expose
    @SerializedName("ft4")
    private Ft4 ft4;
    @Expose
    @SerializedName("tt4")
    private Tt4 tt4;
    @Expose
    @SerializedName("tsh")
    private Tsh tsh;
    @Expose
    @SerializedName("ft3")
    private Ft3 ft3;

    public Ft3 getFt3() {
        return ft3;
    }

    public Ft4 getFt4() {
        return ft4;
    }

    public TotalT3 getTotal_t3() {
        return total_t3;
    }

    public Tsh getTsh() {
        return tsh;
    }

    public Tt4 getTt4() {
        return tt4;
    }
}
