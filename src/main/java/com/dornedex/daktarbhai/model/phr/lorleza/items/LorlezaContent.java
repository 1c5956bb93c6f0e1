package com.dornedex.daktarbhai.model.phr.lorleza.items;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * One lorleza report. Every test value is a string, and the matching status and unit for each
 * test are nested objects that use the same keys.
 */
@Keep
public class LorlezaContent {

    @a_2
    @c_2(value = "id")
    private String id;

    @a_2
    @c_2(value = "user_id")
    private String user_id;

    /**
     * The JSON keys end in "_value" while the fields do not. The same key set is repeated in
     * LorlezaStatus and LorlezaUnit.
     */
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

    /**
     * The timestamps stay raw strings, and no format is enforced here.
     */
    @a_2
    @c_2(value = "taken_datetime")
    private String taken_datetime;

    @a_2
    @c_2(value = "report_datetime")
    private String report_datetime;

    /**
     * Each test's status is read from status under the same key as its value, for example
     * status.getCrp() goes with getCrp().
     */
    @a_2
    @c_2(value = "status")
    private LorlezaStatus status;

    /**
     * Each test's unit is read from units under the same key as its value. If the whole object is
     * absent, it is null.
     */
    @a_2
    @c_2(value = "units")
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
