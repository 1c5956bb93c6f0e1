/*
 * Holds band data for the casts_value entry of UrineRange: danger is a single string, while
 * moderate and normal are min/max pairs held as strings.
 */
package com.dornedex.daktarbhai.model.phr.urine.ranges;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CastsValue {
    /**
     * A plain string, so a JSON object under danger makes Gson throw here.
     */
    @SerializedName("danger")
    @Expose
    private String danger;

    @SerializedName("moderate")
    @Expose
    private ModerateValue moderate;

    @SerializedName("normal")
    @Expose
    private NormalValue normal;

    public String getDanger() {
        return danger;
    }

    public ModerateValue getModerate() {
        return moderate;
    }

    public NormalValue getNormal() {
        return normal;
    }
}
