/*
 * Gson fills the four private band strings from the JSON keys danger, moderate, normal and below,
 * and the getters only read them back, so the values stay fixed after parsing.
 */
package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AsoTiter {
    @Expose
    @SerializedName("danger")
    private String danger;
    @Expose
    @SerializedName("moderate")
    private String moderate;
    @Expose
    @SerializedName("normal")
    private String normal;
    @Expose
    @SerializedName("below")
    private String below;

    /**
     * Returns null when the JSON block has no below key.
     */
    public String getBelow() {
        return below;
    }

    public String getDanger() {
        return danger;
    }

    public String getModerate() {
        return moderate;
    }

    public String getNormal() {
        return normal;
    }
}
