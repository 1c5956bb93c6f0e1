/*
 * Gives the unit string for each of nine kidney measurement keys, read by Gson from the nested
 * units object of KidneyContent. eGFR is declared first here, but Gson matches by key, so order
 * does not matter.
 */
package com.dornedex.daktarbhai.model.phr.kidney.kidneyItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KidneyUnit {

    /**
     * The mixed-case key eGFR must match the JSON exactly, and the getter is spelled geteGFR.
     */
    @SerializedName("eGFR")
    @Expose
    private String eGFR;
    @SerializedName("serum_creatinine")
    @Expose
    private String serumCreatinine;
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
    @SerializedName("serum_uric_acid")
    @Expose
    private String serumUricAcid;
    /**
     * This is null when the response has no bicarbonate unit, since Gson leaves absent keys unset.
     */
    @SerializedName("bicarbonate")
    @Expose
    private String bicarbonate;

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

    public String getSerumUricAcid() {
        return serumUricAcid;
    }
    public String getBicarbonate() {
        return bicarbonate;
    }
}
