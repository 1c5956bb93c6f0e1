package com.dornedex.daktarbhai.model.phr.liver.range;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Reference ranges that come back with liver records. Some tests have four bands, while ggt,
 * albumin, globulin and total protein are single strings.
 */
@Keep
public class LiverRange {
    /**
     * Java field names differ from the JSON keys, so renaming a field is safe but changing a key
     * string breaks the mapping.
     */
    @a_2
    @c_2(value = "ast_value")
    private AstValue astValue;

    @a_2
    @c_2(value = "alt_value")
    private AltValue altValue;

    @a_2
    @c_2(value = "ggt_value")
    private String ggt;

    @a_2
    @c_2(value = "alkaline_phosphate_value")
    private AlkalinePhosphateValue alkalinePhosphate;

    /**
     * The field name keeps an underscore, which gives the getter below its getTotal_bilirubin
     * name.
     */
    @a_2
    @c_2(value = "total_bilirubin_value")
    private TotalBilirubinValue total_bilirubin;

    @a_2
    @c_2(value = "albumin_value")
    private String albumin;

    @a_2
    @c_2(value = "sgot")
    private Sgot sgot;

    @a_2
    @c_2(value = "sgpt")
    private Sgpt sgpt;

    @a_2
    @c_2(value = "globulin_value")
    private String globulin;

    @a_2
    @c_2(value = "total_protein_value")
    private String total_protein;

    /**
     * The getter names drop the "Value" suffix that the fields carry.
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
