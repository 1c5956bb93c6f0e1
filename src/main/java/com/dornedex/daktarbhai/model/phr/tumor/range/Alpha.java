/*
 * Holds four labelled band strings for the alpha_value marker, read from the below, danger,
 * moderate and normal keys. The strings are kept as sent; nothing here parses or compares them
 * against a reading.
 */
package com.dornedex.daktarbhai.model.phr.tumor.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Alpha {
    @SerializedName("below")
    @Expose
    private String below;

    @SerializedName("danger")
    @Expose
    private String danger;

    @SerializedName("moderate")
    @Expose
    private String moderate;

    @SerializedName("normal")
    @Expose
    private String normal;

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
