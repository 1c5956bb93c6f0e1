/*
 * Holds the four threshold strings that Gson reads from the "ast_value" object of LiverRange. It
 * has the same shape as AltValue: getters, setters and a toString.
 */
package com.dornedex.daktarbhai.model.phr.liver.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AstValue {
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

    /**
     * The setters overwrite single thresholds and check nothing, so an empty string or null is
     * stored as given.
     */
    public void setBelow(String below) {
        this.below = below;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public void setModerate(String moderate) {
        this.moderate = moderate;
    }

    public void setDanger(String danger) {
        this.danger = danger;
    }

    /**
     * Joins the four fields in a fixed order. A field Gson never filled shows as "null", which
     * makes a missing server key visible in the output.
     */
    @Override
    public String toString() {
        return "below = " + this.below + ", normal = " + this.normal + ", " + "moderate = " + this.moderate + ", danger = " + this.danger;
    }
}
