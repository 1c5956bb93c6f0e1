package com.dornedex.daktarbhai.model.phr.lorleza.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One lorleza report. Every test value is a string, and the matching status and unit for each
 * test are nested objects that use the same keys.
 */
@Keep
public class LorlezaContent {

    @Expose
    @SerializedName(value = "id")
    private String id;

    @Expose
    @SerializedName(value = "user_id")
    private String user_id;

    /**
     * The JSON keys end in "_value" while the fields do not. The same key set is repeated in
     * LorlezaStatus and LorlezaUnit.
     */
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

    /**
     * The timestamps stay raw strings, and no format is enforced here.
     */
    @Expose
    @SerializedName(value = "taken_datetime")
    private String taken_datetime;

    @Expose
    @SerializedName(value = "report_datetime")
    private String report_datetime;

    /**
     * Each test's status is read from status under the same key as its value, for example
     * status.getCrp() goes with getCrp().
     */
    @Expose
    @SerializedName(value = "status")
    private LorlezaStatus status;

    /**
     * Each test's unit is read from units under the same key as its value. If the whole object is
     * absent, it is null.
     */
    @Expose
    @SerializedName(value = "units")
    private LorlezaUnit units;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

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

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public String getReport_datetime() {
        return report_datetime;
    }

    public LorlezaStatus getStatus() {
        return status;
    }

    public LorlezaUnit getUnits() {
        return units;
    }
}
