/*
 * Gson fills three band strings, danger, moderate and normal, from this test's JSON block; unlike
 * the four-band blocks, there is no below key, so there is no getter for it.
 */
package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Hbsag {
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
