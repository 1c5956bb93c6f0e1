package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * The ranges are Strings, kept as given, with no numeric bounds parsed here.
 */
@Keep
public class BmiRange {

    @a_2
    @c_2("underweight")
    private String underweight;
    @a_2
    @c_2("normal")
    private String normal;
    @a_2
    @c_2("obese")
    private String obese;

    public String getNormal() {
        return normal;
    }

    public String getObese() {
        return obese;
    }

    public String getUnderweight() {
        return underweight;
    }
}
