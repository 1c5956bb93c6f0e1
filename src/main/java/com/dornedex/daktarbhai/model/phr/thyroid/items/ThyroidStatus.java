package com.dornedex.daktarbhai.model.phr.thyroid.items;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * This is a per-test label keyed like ThyroidContent's measurements. A test missing from the
 * response yields null for that getter.
 */
@Keep
public class ThyroidStatus {
    @a_2
    @c_2("total_t3")
    private String total_t3;
    @a_2
    @c_2("ft4")
    private String ft4;
    @a_2
    @c_2("tt4")
    private String tt4;
    @a_2
    @c_2("tsh")
    private String tsh;
    @a_2
    @c_2("ft3")
    private String ft3;

    public String getFt3() {
        return ft3;
    }

    public String getFt4() {
        return ft4;
    }

    public String getTotal_t3() {
        return total_t3;
    }

    public String getTsh() {
        return tsh;
    }

    public String getTt4() {
        return tt4;
    }
}
