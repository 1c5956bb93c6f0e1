package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * The units are Strings for weight and height, held as given.
 */
@Keep
public class BmiUnitStatus {
    @a_2
    @c_2("weight")
    private String weight;
    @a_2
    @c_2("height")
    private String height;

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }
}
