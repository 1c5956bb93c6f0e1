/*
 * Holds a status string for each of the nine measurement keys in a kidney record's nested status
 * object, filled by Gson and read through getters only.
 */
package com.dornedex.daktarbhai.model.phr.kidney.kidneyItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KidneyStatus {

    /**
     * These keys match KidneyUnit's nine keys, so a caller can pair a status with a unit by the
     * same measurement name.
     */
    @SerializedName("serum_creatinine")
    @Expose
    private String serumCreatinine;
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
    /**
     * A missing key leaves its field null, so getters return null for measurements the response
     * omits.
     */
    @SerializedName("serum_uric_acid")
    @Expose
    private String serumUricAcid;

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
