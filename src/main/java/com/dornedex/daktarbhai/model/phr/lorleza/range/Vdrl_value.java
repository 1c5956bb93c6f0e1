package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * This has only two bands, danger and normal. Callers must not expect moderate or below here.
 */
@Keep
public class Vdrl_value {
    @a_2
    @c_2("danger")
    private String danger;
    @a_2
    @c_2("normal")
    private String normal;

    public String getDanger() {
        return danger;
    }

    public String getNormal() {
        return normal;
    }
}
