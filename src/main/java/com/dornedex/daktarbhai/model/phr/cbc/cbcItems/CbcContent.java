/*
 * Holds one blood-count record as Gson reads it: a String per measured value, plus ids, timestamps
 * and two nested objects, CbcStatus and CbcUnit, that repeat the same measurement keys. A caller
 * matches a value to its status or unit by reading the same-named getter on each object, for
 * example getMcv here, on getStatus() and on getUnits(). Values arrive as text and are never
 * parsed here, so any numeric comparison happens after the getters return.
 */
package com.dornedex.daktarbhai.model.phr.cbc.cbcItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CbcContent {

    /**
     * There are no setters, so these fields are set only by Gson's reflection while parsing.
     */
    @SerializedName("id")
    @Expose
    private String id;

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

    @SerializedName("hemoglobin")
    @Expose
    private String hemoglobin;

    @SerializedName("rbc")
    @Expose
    private String rbc;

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
     * Read from "user_id". Because the Java name differs from the key, renaming the field is
     * harmless, but the annotation string must match the JSON.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("report_datetime")
    @Expose
    private String reportDatetime;

    @SerializedName("taken_datetime")
    @Expose
    private String taken_datetime;

    /**
     * This field is not a String: the "status" key must hold an object whose keys mirror the
     * measurements. A JSON string there makes Gson throw rather than leave the field null.
     */
    @SerializedName("status")
    @Expose
    private CbcStatus status;

    /**
     * Has the same shape as status and gives one unit String per measurement key; missing keys
     * leave those entries null.
     */
    @SerializedName("units")
    @Expose
    private CbcUnit units;


    public String getId() {
        return id;
    }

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

    public String getHemoglobin() {
        return hemoglobin;
    }

    public String getRbc() {
        return rbc;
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

    public String getUserId() {
        return userId;
    }

    public String getReportDatetime() {
        return reportDatetime;
    }

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public CbcStatus getStatus() {
        return status;
    }

    public CbcUnit getUnits() {
        return units;
    }
}
