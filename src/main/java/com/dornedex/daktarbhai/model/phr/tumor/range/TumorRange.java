/*
 * Groups the band definitions for the five tumor markers, each read from the same *_value key that
 * TumorContent uses for the measured value, so a value and its bands pair up by key. Each marker
 * gets its own class; four share the same four band fields, while Prostate has three.
 */
package com.dornedex.daktarbhai.model.phr.tumor.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TumorRange {
    @SerializedName("alpha_value")
    @Expose
    private Alpha alpha;

    @SerializedName("ca125_value")
    @Expose
    private Ca125 ca125;

    @SerializedName("ca15_value")
    @Expose
    private Ca15 ca15;

    @SerializedName("carcino_value")
    @Expose
    private Carcino carcino;

    /**
     * Callers reading a moderate band must not expect one here, since Prostate has no such getter.
     */
    @SerializedName("prostate_value")
    @Expose
    private Prostate prostate;

    public Alpha getAlpha() {
        return alpha;
    }

    public Ca125 getCa125() {
        return ca125;
    }

    public Ca15 getCa15() {
        return ca15;
    }

    public Carcino getCarcino() {
        return carcino;
    }

    public Prostate getProstate() {
        return prostate;
    }
}
