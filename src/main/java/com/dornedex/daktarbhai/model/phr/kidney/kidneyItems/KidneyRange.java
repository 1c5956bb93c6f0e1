/*
 * Holds reference ranges for kidney measurements as Gson reads them. Three are nested objects
 * split by sex or by age group, and the rest are single strings. For the nested ones, callers must
 * pick a sub-field, for example getSerumCreatinine().getMale(), to get a range string.
 */
package com.dornedex.daktarbhai.model.phr.kidney.kidneyItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class KidneyRange {

    /**
     * This nested object has separate male and female strings, giving one range per sex.
     */
    @SerializedName("serum_creatinine")
    @Expose
    private SerumCreatinine serumCreatinine;
    @SerializedName("serum_uric_acid")
    @Expose
    private SerumUricAcid serumUricAcid;
    /**
     * This one is split into adult and child instead of by sex.
     */
    @SerializedName("serum_phosphate")
    @Expose
    private SerumPhosphate serumPhosphate;
    /**
     * The remaining fields are plain strings, with no split by sex or age.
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
    @SerializedName("bicarbonate")
    @Expose
    private String bicarbonate;

    public SerumCreatinine getSerumCreatinine() {
        return serumCreatinine;
    }

    public SerumUricAcid getSerumUricAcid() {
        return serumUricAcid;
    }

    public SerumPhosphate getSerumPhosphate() {
        return serumPhosphate;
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

    public String getBicarbonate() {
        return bicarbonate;
    }

}
