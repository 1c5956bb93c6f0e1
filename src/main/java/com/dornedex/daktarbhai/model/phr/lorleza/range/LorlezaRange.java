package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * JSON keys end in "_value" while field names drop the suffix, so renaming a field is harmless but
 * changing a c_2 string breaks mapping. Any test block may be null.
 */
@Keep
public class LorlezaRange {

    @a_2
    @c_2("aso_titer_value")
    private AsoTiter aso_titer;
    @a_2
    @c_2("crp_value")
    private Crp crp;
    @a_2
    @c_2("hbsag_value")
    private Hbsag hbsag;
    @a_2
    @c_2("ra_value")
    private Ravalue ra;
    @a_2
    @c_2("tpha_value")
    private Tpha tpha;
    @a_2
    @c_2("vdrl_value")
    private Vdrl_value vdrl;
    @a_2
    @c_2("widal_value")
    private Widal widal;

    public AsoTiter getAso_titer() {
        return aso_titer;
    }

    public Crp getCrp() {
        return crp;
    }

    public Hbsag getHbsag() {
        return hbsag;
    }

    public Ravalue getRa() {
        return ra;
    }

    public Tpha getTpha() {
        return tpha;
    }

    public Vdrl_value getVdrl() {
        return vdrl;
    }

    public Widal getWidal() {
        return widal;
    }
}
