package com.dornedex.daktarbhai.model.phr.urine.ranges;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds band data for the sg entry of UrineRange: a danger string plus moderate and normal min/max
 * pairs. Gson sets all three fields by reflection.
 */
@Keep
public class Sg {
    @SerializedName("danger")
    @Expose
    private String danger;

    @SerializedName("moderate")
    @Expose
    private ModerateValue moderate;

    @SerializedName("normal")
    @Expose
    private NormalValue normal;

    public String getDanger() {
        return danger;
    }

    public ModerateValue getModerate() {
        return moderate;
    }

    public NormalValue getNormal() {
        return normal;
    }
}
