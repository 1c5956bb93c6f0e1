/*
 * Holds the four SGOT threshold strings from the "sgot" key of LiverRange. It offers only getters,
 * and any key missing from the JSON leaves its field null.
 */
package com.dornedex.daktarbhai.model.phr.liver.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Sgot {
    @Expose
    @SerializedName("below")
    private String below;

    @Expose
    @SerializedName("normal")
    private String normal;

    @Expose
    @SerializedName("moderate")
    private String moderate;

    @Expose
    @SerializedName("danger")
    private String danger;

    public String getBelow() {
        return below;
    }

    public String getNormal() {
        return normal;
    }

    public String getModerate() {
        return moderate;
    }

    public String getDanger() {
        return danger;
    }
}
