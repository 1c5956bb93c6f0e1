/*
 * Describes one kidney-function record as Gson reads it from JSON: ids, eight measured values as
 * strings, notes, and two datetime strings. Nested status and units objects have keys covering
 * these measurements. The fields are declared in two groups with getters between them. Gson
 * matches by key, so declaration order has no effect on parsing.
 */
package com.dornedex.daktarbhai.model.phr.kidney.kidneyItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KidneyContent {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Status is a nested per-measurement object rather than one string.
     */
    @SerializedName("status")
    @Expose
    private KidneyStatus status;
    @SerializedName("serum_creatinine")
    @Expose
    private String serumCreatinine;
    /**
     * Gson matches the key eGFR case-sensitively, and the getter is spelled geteGFR.
     */
    @SerializedName("eGFR")
    @Expose
    private String eGFR;
    @SerializedName("serum_urea_level")
    @Expose
    private String serumUreaLevel;
    @SerializedName("serum_urea_nitrogen")
    @Expose
    private String serumUreaNitrogen;
    @SerializedName("serum_calcium")
    @Expose
    private String serumCalcium;
    @SerializedName("corrected_calcium")
    @Expose
    private String correctedCalcium;
    @SerializedName("serum_phosphate")
    @Expose
    private String serumPhosphate;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public KidneyStatus getStatus() {
        return status;
    }

    public String getSerumCreatinine() {
        return serumCreatinine;
    }

    public String geteGFR() {
        return eGFR;
    }

    public String getSerumUreaLevel() {
        return serumUreaLevel;
    }

    public String getSerumUreaNitrogen() {
        return serumUreaNitrogen;
    }

    public String getSerumCalcium() {
        return serumCalcium;
    }

    public String getCorrectedCalcium() {
        return correctedCalcium;
    }

    public String getSerumPhosphate() {
        return serumPhosphate;
    }

    @SerializedName("serum_uric_acid")
    @Expose
    private String serumUricAcid;
    @SerializedName("additional_notes")
    @Expose
    private String additionalNotes;
    /**
     * This is the only field here that keeps a snake_case Java name; Gson still reads it from
     * report_datetime, and getReportDatetime returns it.
     */
    @SerializedName("report_datetime")
    @Expose
    private String report_datetime;
    @SerializedName("taken_datetime")
    @Expose
    private String takenDatetime;
    /**
     * Units come as a nested object, with one unit string per measurement name.
     */
    @SerializedName("units")
    @Expose
    private KidneyUnit units;
    public String getSerumUricAcid() {
        return serumUricAcid;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public String getReportDatetime() {
        return report_datetime;
    }

    public String getTakenDatetime() {
        return takenDatetime;
    }

    public KidneyUnit getUnits() {
        return units;
    }
}
