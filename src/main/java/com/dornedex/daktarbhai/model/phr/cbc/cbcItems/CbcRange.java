/*
 * Holds the reference ranges for a blood count, keyed like the values in CbcContent so each getter
 * here lines up with the same-named getter there. Most keys map to one String, but "hemoglobin"
 * and "rbc" hold objects split by sex, which are read into HemoglobinRange and RbcRange. Nothing
 * here parses or compares values; any range check happens in the caller after it reads these
 * Strings.
 */
package com.dornedex.daktarbhai.model.phr.cbc.cbcItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CbcRange {

    @SerializedName("white_cell_count")
    @Expose
    private String white_cell_count;

    @SerializedName("neutrophils")
    @Expose
    private String neutrophils;

    @SerializedName("monocytes")
    @Expose
    private String monocytes;

    @SerializedName("eosinophils")
    @Expose
    private String eosinophils;

    @SerializedName("lymphocytes")
    @Expose
    private String lymphocytes;

    @SerializedName("basophils")
    @Expose
    private String basophils;

    @SerializedName("total_wbc")
    @Expose
    private String total_wbc;

    /**
     * Unlike most keys, "hemoglobin" must hold a JSON object with female, male and child entries;
     * a plain string there makes Gson throw instead of reading it.
     */
    @SerializedName("hemoglobin")
    @Expose
    private HemoglobinRange hemoglobinRange;

    /**
     * The "rbc" key is also an object, but it has only female and male entries, so there is no
     * child value to fall back to.
     */
    @SerializedName("rbc")
    @Expose
    private RbcRange rbcRange;

    @SerializedName("rwd")
    @Expose
    private String rwd;

    @SerializedName("mcv")
    @Expose
    private String mcv;

    @SerializedName("platelets")
    @Expose
    private String platelets;

    @SerializedName("mchc")
    @Expose
    private String mchc;

    @SerializedName("pcv")
    @Expose
    private String pcv;

    @SerializedName("mch")
    @Expose
    private String mch;

    @SerializedName("plateletcript")
    @Expose
    private String plateletcript;

    @SerializedName("esr")
    @Expose
    private String esr;

    @SerializedName("pdw")
    @Expose
    private String pdw;

    @SerializedName("mpv")
    @Expose
    private String mpv;

    /**
     * Getters return the text as sent, with no trimming or conversion; a key absent from the JSON
     * gives null.
     */
    public String getWhite_cell_count() {
        return white_cell_count;
    }

    public String getNeutrophils() {
        return neutrophils;
    }

    public String getMonocytes() {
        return monocytes;
    }

    public String getEosinophils() {
        return eosinophils;
    }

    public String getLymphocytes() {
        return lymphocytes;
    }

    public String getBasophils() {
        return basophils;
    }

    public String getTotal_wbc() {
        return total_wbc;
    }

    public HemoglobinRange getHemoglobinRange() {
        return hemoglobinRange;
    }

    public RbcRange getRbcRange() {
        return rbcRange;
    }

    public String getRwd() {
        return rwd;
    }

    public String getMcv() {
        return mcv;
    }

    public String getPlatelets() {
        return platelets;
    }

    public String getMchc() {
        return mchc;
    }

    public String getPcv() {
        return pcv;
    }

    public String getMch() {
        return mch;
    }

    public String getPlateletcript() {
        return plateletcript;
    }

    public String getEsr() {
        return esr;
    }

    public String getPdw() {
        return pdw;
    }

    public String getMpv() {
        return mpv;
    }
}
