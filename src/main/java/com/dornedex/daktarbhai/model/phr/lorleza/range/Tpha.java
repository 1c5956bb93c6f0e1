package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * This has three text bands with no "below". Any absent key leaves its field null.
 */
@Keep
public class Tpha {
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
