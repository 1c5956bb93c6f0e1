/*
 * Holds the per-marker unit strings of one tumor entry, keyed by the same five *_value names as
 * the values and statuses in TumorContent. Units are kept as text and are never used for
 * conversion here.
 */
package com.dornedex.daktarbhai.model.phr.tumor.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TumorUnit {
    /**
     * A key absent from the JSON leaves the matching unit null.
     */
    @SerializedName("alpha_value")
    @Expose
    private String alpha;

    @SerializedName("ca125_value")
    @Expose
    private String ca125;

    @SerializedName("ca15_value")
    @Expose
    private String ca15;

    @SerializedName("carcino_value")
    @Expose
    private String carcino;

    @SerializedName("prostate_value")
    @Expose
    private String prostate;

    public String getAlpha() {
        return alpha;
    }

    public String getCa125() {
        return ca125;
    }

    public String getCa15() {
        return ca15;
    }

    public String getCarcino() {
        return carcino;
    }

    public String getProstate() {
        return prostate;
    }
}
