package com.dornedex.daktarbhai.model.phr.lorleza.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON keys end in "_value" while field names drop the suffix, so renaming a field is harmless but
 * changing a SerializedName string breaks mapping. Any test block may be null.
 */
@Keep
public class LorlezaRange {

    @Expose
    @SerializedName("aso_titer_value")
    private AsoTiter aso_titer;
    @Expose
    @SerializedName("crp_value")
    private Crp crp;
    @Expose
    @SerializedName("hbsag_value")
    private Hbsag hbsag;
    @Expose
    @SerializedName("ra_value")
    private Ravalue ra;
    @Expose
    @SerializedName("tpha_value")
    private Tpha tpha;
    @Expose
    @SerializedName("vdrl_value")
    private Vdrl_value vdrl;
    @Expose
    @SerializedName("widal_value")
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
