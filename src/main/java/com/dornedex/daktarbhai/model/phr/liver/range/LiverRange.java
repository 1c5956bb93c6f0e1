/*
 * Gathers the reference ranges that come with liver records. AST, ALT, alkaline phosphate, total
 * bilirubin, SGOT and SGPT each map to an object of four threshold strings, while GGT, albumin,
 * globulin and total protein arrive as single strings. Gson binds each field to its snake_case
 * key, and any key left out stays null, so callers should check every getter's result.
 */
package com.dornedex.daktarbhai.model.phr.liver.range;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LiverRange {
    @Expose
    @SerializedName(value = "ast_value")
    private AstValue astValue;

    @Expose
    @SerializedName(value = "alt_value")
    private AltValue altValue;

    /**
     * This one is a plain string rather than a four-level object, so it has no below, normal,
     * moderate or danger split.
     */
    @Expose
    @SerializedName(value = "ggt_value")
    private String ggt;

    @Expose
    @SerializedName(value = "alkaline_phosphate_value")
    private AlkalinePhosphateValue alkalinePhosphate;

    @Expose
    @SerializedName(value = "total_bilirubin_value")
    private TotalBilirubinValue total_bilirubin;

    @Expose
    @SerializedName(value = "albumin_value")
    private String albumin;

    @Expose
    @SerializedName(value = "sgot")
    private Sgot sgot;

    @Expose
    @SerializedName(value = "sgpt")
    private Sgpt sgpt;

    @Expose
    @SerializedName(value = "globulin_value")
    private String globulin;

    @Expose
    @SerializedName(value = "total_protein_value")
    private String total_protein;

    /**
     * The getter names drop the Value suffix of the fields, so getAst returns astValue.
     */
    public AstValue getAst() {
        return astValue;
    }

    public AltValue getAlt() {
        return altValue;
    }

    public String getGgt() {
        return ggt;
    }

    public AlkalinePhosphateValue getAlkalinePhosphate() {
        return alkalinePhosphate;
    }

    public TotalBilirubinValue getTotal_bilirubin() {
        return total_bilirubin;
    }

    public String getAlbumin() {
        return albumin;
    }

    public Sgot getSgot() {
        return sgot;
    }

    public Sgpt getSgpt() {
        return sgpt;
    }

    public String getGlobulin() {
        return globulin;
    }

    public String getTotal_protein() {
        return total_protein;
    }
}
