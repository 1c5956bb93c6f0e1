/*
 * Holds one unit string for each lorleza test, read from the "units" object in LorlezaContent. A
 * reading and its unit share one key, so "crp_value" appears in both objects.
 */
package com.dornedex.daktarbhai.model.phr.lorleza.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Per-test unit strings. The keys mirror LorlezaContent and LorlezaStatus, and any test the
 * server leaves out stays null here.
 */
@Keep
public class LorlezaUnit {
    @Expose
    @SerializedName(value = "aso_titer_value")
    private String aso_titer;

    @Expose
    @SerializedName(value = "ra_value")
    private String ra;

    @Expose
    @SerializedName(value = "crp_value")
    private String crp;

    @Expose
    @SerializedName(value = "hbsag_value")
    private String hbsag;

    @Expose
    @SerializedName(value = "tpha_value")
    private String tpha;

    @Expose
    @SerializedName(value = "widal_value")
    private String widal;

    @Expose
    @SerializedName(value = "vdrl_value")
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
