/*
 * Holds unit labels for the ten liver measures, one string each, mapped from the same keys as
 * LiverContent and LiverStatus. Each unit label is found under its measure's own key; for example,
 * the unit for alt_value lands in alt and is read with getAlt(). Adding a measure means adding a
 * matching field in all three classes.
 */
package com.dornedex.daktarbhai.model.phr.liver.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LiverUnit {

    @Expose
    @SerializedName("alkaline_phosphate_value")
    private String alkaline_phosphate;

    @Expose
    @SerializedName("ast_value")
    private String ast;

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
    @SerializedName("total_bilirubin_value")
    private String total_bilirubin;

    @Expose
    @SerializedName("albumin_value")
    private String albumin;

    @Expose
    @SerializedName("total_protein_value")
    private String total_protein;

    /**
     * The sgot and sgpt keys lack the _value suffix here too, matching the other two liver
     * classes.
     */
    @Expose
    @SerializedName("sgot")
    private String sgot;

    @Expose
    @SerializedName("sgpt")
    private String sgpt;

    public String getAlkaline_phosphate() {
        return alkaline_phosphate;
    }

    public String getAst() {
        return ast;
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

    /**
     * Gson uses this no-argument constructor before it sets the fields by reflection.
     */
    public LiverUnit() {
    }
}
