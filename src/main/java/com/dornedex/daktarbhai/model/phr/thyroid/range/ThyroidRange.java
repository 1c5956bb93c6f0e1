package com.dornedex.daktarbhai.model.phr.thyroid.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * This gives the bands for each thyroid test, under the same five keys used in ThyroidContent,
 * ThyroidStatus and ThyroidUnit, so lookups across them line up by key.
 */
@Keep
public class ThyroidRange {

    @a_2
    @c_2("total_t3")
    private TotalT3 total_t3;
    @a_2
    @c_2("ft4")
    private Ft4 ft4;
    @a_2
    @c_2("tt4")
    private Tt4 tt4;
    @a_2
    @c_2("tsh")
    private Tsh tsh;
    @a_2
    @c_2("ft3")
    private Ft3 ft3;

    public Ft3 getFt3() {
        return ft3;
    }

    public Ft4 getFt4() {
        return ft4;
    }

    public TotalT3 getTotal_t3() {
        return total_t3;
    }

    public Tsh getTsh() {
        return tsh;
    }

    public Tt4 getTt4() {
        return tt4;
    }
}
