package com.dornedex.daktarbhai.model.phr.lorleza.items;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Per-test status strings. The keys match those in LorlezaContent, so adding a test means
 * changing all three classes together.
 */
@Keep
public class LorlezaStatus {
    @a_2
    @c_2(value = "aso_titer_value")
    private String aso_titer;

    @a_2
    @c_2(value = "ra_value")
    private String ra;

    @a_2
    @c_2(value = "crp_value")
    private String crp;

    @a_2
    @c_2(value = "hbsag_value")
    private String hbsag;

    @a_2
    @c_2(value = "tpha_value")
    private String tpha;

    @a_2
    @c_2(value = "widal_value")
    private String widal;

    @a_2
    @c_2(value = "vdrl_value")
    private String vdrl;

    public String getAso_titer() {
        return aso_titer;
    }

    public String getRa() {
        return ra;
    }

    public String getCrp() {
        return crp;
    }

    public String getHbsag() {
        return hbsag;
    }

    public String getTpha() {
        return tpha;
    }

    public String getWidal() {
        return widal;
    }

    public String getVdrl() {
        return vdrl;
    }
}
