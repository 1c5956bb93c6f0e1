package com.dornedex.daktarbhai.model.phr.liver.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Holds the four band limits for alkaline phosphate as text, exactly as the server sent them. No
 * setters, so only deserialization fills these fields.
 */
@Keep
public class AlkalinePhosphateValue {
    /**
     * Each field is bound to the JSON key named beside it; a key absent from the payload leaves
     * the field null.
     */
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
