/*
 * Holds band strings for the prostate_value marker with only below, danger and normal; lacking a
 * moderate field, it lets Gson silently skip any moderate key in the JSON.
 */
package com.dornedex.daktarbhai.model.phr.tumor.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Prostate {
    @SerializedName("below")
    @Expose
    private String below;

    @SerializedName("danger")
    @Expose
    private String danger;

    @SerializedName("normal")
    @Expose
    private String normal;

    public String getBelow() {
        return below;
    }

    public String getDanger() {
        return danger;
    }

    public String getNormal() {
        return normal;
    }
}
