/*
 * Holds band data for the erythrocytes entry of UrineRange: a danger string plus min/max pairs for
 * moderate and normal. A missing band key leaves its getter null.
 */
package com.dornedex.daktarbhai.model.phr.urine.ranges;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Erythrocytes {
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
