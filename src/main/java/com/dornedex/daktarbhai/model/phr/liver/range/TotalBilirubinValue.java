/*
 * Holds the four threshold strings under "total_bilirubin_value" in LiverRange, which exposes them
 * through getTotal_bilirubin. It has no setters, and an absent key stays null.
 */
package com.dornedex.daktarbhai.model.phr.liver.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TotalBilirubinValue {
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
