/*
 * Gson reads the four tt4 bands, danger, moderate, normal and below, into strings that
 * ThyroidRange reaches through getTt4; each getter returns its field unchanged, or null when the
 * JSON lacks that key.
 */
package com.dornedex.daktarbhai.model.phr.thyroid.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Tt4 {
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
