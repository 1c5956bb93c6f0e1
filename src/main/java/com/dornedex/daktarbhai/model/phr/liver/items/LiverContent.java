/*
 * Holds one liver test entry as Gson reads it, with each measure stored as a string, its unit
 * labels in LiverUnit and its status labels in LiverStatus. Here @SerializedName separates field
 * names from JSON keys: most measure keys carry a _value suffix that the fields drop, while the
 * sgot and sgpt keys match their fields. The getters follow the field names, so code calls
 * getAlt() to read the alt_value key.
 */
package com.dornedex.daktarbhai.model.phr.liver.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LiverContent {

    @Expose
    @SerializedName("additional_notes")
    private String additional_notes;

    /**
     * The alkaline_phosphate_value key maps to this field. Renaming the field does not affect
     * parsing, but changing the string does. LiverUnit and LiverStatus use the same key, so all
     * three classes must change together.
     */
    @Expose
    @SerializedName("alkaline_phosphate_value")
    private String alkaline_phosphate;

    @Expose
    @SerializedName("ast_value")
    private String ast;

    @Expose
    @SerializedName("report_datetime")
    private String report_datetime;

    @Expose
    @SerializedName("alt_value")
    private String alt;

    @Expose
    @SerializedName("globulin_value")
    private String globulin;

    @Expose
    @SerializedName("ggt_value")
    private String ggt;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("total_bilirubin_value")
    private String total_bilirubin;

    @Expose
    @SerializedName("albumin_value")
    private String albumin;

    @Expose
    @SerializedName("total_protein_value")
    private String total_protein;

    /**
     * The sgot and sgpt keys have no _value suffix, unlike the other measures.
     */
    @Expose
    @SerializedName("sgot")
    private String sgot;

    @Expose
    @SerializedName("sgpt")
    private String sgpt;

    @Expose
    @SerializedName("taken_datetime")
    private String taken_datetime;

    /**
     * The units and status fields are nested objects, not strings, and each is null when its key
     * is missing.
     */
    @Expose
    @SerializedName("units")
    private LiverUnit units;

    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("status")
    private LiverStatus status;

    public String getAdditional_notes() {
        return additional_notes;
    }

    public String getAlkaline_phosphate() {
        return alkaline_phosphate;
    }

    public String getAst() {
        return ast;
    }

    public String getReport_datetime() {
        return report_datetime;
    }

    public String getAlt() {
        return alt;
    }

    public String getGlobulin() {
        return globulin;
    }

    public String getGgt() {
        return ggt;
    }

    public String getId() {
        return id;
    }

    public String getTotal_bilirubin() {
        return total_bilirubin;
    }

    public String getAlbumin() {
        return albumin;
    }

    public String getTotal_protein() {
        return total_protein;
    }

    public String getSgot() {
        return sgot;
    }

    public String getSgpt() {
        return sgpt;
    }

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public LiverUnit getUnits() {
        return units;
    }

    public String getUser_id() {
        return user_id;
    }

    public LiverStatus getStatus() {
        return status;
    }


    public LiverContent() {
    }
}
