package com.dornedex.daktarbhai.model.phr.liver.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Band limits for ALT, kept as strings. Any parsing into numbers is left to the caller.
 */
@Keep
public class AltValue {
    @a_2
    @c_2("below")
    private String below;

    @a_2
    @c_2("normal")
    private String normal;

    @a_2
    @c_2("moderate")
    private String moderate;

    @a_2
    @c_2("danger")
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
     * The setters allow a band to be built or changed locally without a server response.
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
     * Prints all four bands for logging. A band that was never set shows as "null" rather than
     * throwing.
     */
    @Override
    public String toString() {
        return "below = " + this.below + ", normal = " + this.normal + ", " + "moderate = " + this.moderate + ", danger = " + this.danger;
    }
}
