package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This has three bands with no "below". The class name does not match its key "ra_value" in
 * LorlezaRange, and only the annotation ties them.
 */
@Keep
public class Ravalue {
    @Expose
    @SerializedName("danger")
    private String danger;
    @Expose
    @SerializedName("moderate")
    private String moderate;
    @Expose
    @SerializedName("normal")
    private String normal;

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
