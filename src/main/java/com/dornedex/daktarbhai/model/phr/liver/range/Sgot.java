package com.dornedex.daktarbhai.model.phr.liver.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Band limits keyed "sgot". This object is read separately from "ast_value" in LiverRange.
 */
@Keep
public class Sgot {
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
}
