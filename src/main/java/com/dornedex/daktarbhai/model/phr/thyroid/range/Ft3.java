package com.dornedex.daktarbhai.model.phr.thyroid.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * This holds four text bands for ft3. Keep preserves field names for runtime mapping, and a
 * missing band stays null.
 */
@Keep
public class Ft3 {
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
