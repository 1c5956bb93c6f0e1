/*
 * Gson fills four band strings here from the same keys as the other range blocks, and each getter
 * returns its text as is, with no parsing or checking.
 */
package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson reaches only by
 * reflection.
 */
@Keep
public class Crp {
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
