package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * This has three bands with no "below". The class name does not match its key "ra_value" in
 * LorlezaRange, and only the annotation ties them.
 */
@Keep
public class Ravalue {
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
