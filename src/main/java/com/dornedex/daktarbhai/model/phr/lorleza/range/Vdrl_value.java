/*
 * Only two bands, danger and normal, are read from the JSON here, so code that handles every block
 * alike must not expect a moderate or below band.
 */
package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Vdrl_value {
    @Expose
    @SerializedName("danger")
    private String danger;
    @Expose
    @SerializedName("normal")
    private String normal;

    public String getDanger() {
        return danger;
    }

    public String getNormal() {
        return normal;
    }
}
