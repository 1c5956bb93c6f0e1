package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * This has four bands like AsoTiter. The fields stay strings and are never parsed here, so
 * comparisons need conversion elsewhere.
 */
@Keep
public class Widal {
    @a_2
    @c_2("danger")
    private String danger;
    @a_2
    @c_2("moderate")
    private String moderate;
    @a_2
    @c_2("normal")
    private String normal;
    @a_2
    @c_2("below")
    private String below;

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
