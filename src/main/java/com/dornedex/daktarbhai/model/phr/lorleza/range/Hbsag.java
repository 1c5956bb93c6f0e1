package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * There are only three bands here, with no "below". Any of them may be null when the response
 * omits it.
 */
@Keep
public class Hbsag {
    @a_2
    @c_2("danger")
    private String danger;
    @a_2
    @c_2("moderate")
    private String moderate;
    @a_2
    @c_2("normal")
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
