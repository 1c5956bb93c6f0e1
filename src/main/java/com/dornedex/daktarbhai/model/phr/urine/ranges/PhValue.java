/*
 * Holds the band data for ph_value in UrineRange. Unlike CastsValue, Erythrocytes, RbcValue, Sg
 * and WbcValue, whose danger is a plain string, its danger band is itself a min/max object.
 */
package com.dornedex.daktarbhai.model.phr.urine.ranges;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PhValue {
    /**
     * Expects a JSON object with max and min; a plain string here makes Gson throw.
     */
    @SerializedName("danger")
    @Expose
    private DangerValue danger;

    @SerializedName("moderate")
    @Expose
    private ModerateValue moderate;

    @SerializedName("normal")
    @Expose
    private NormalValue normal;

    public DangerValue getDanger() {
        return danger;
    }

    public ModerateValue getModerate() {
        return moderate;
    }

    public NormalValue getNormal() {
        return normal;
    }
}
