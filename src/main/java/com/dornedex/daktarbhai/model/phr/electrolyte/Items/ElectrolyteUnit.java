/*
 * Gives the unit string for each of the five electrolyte measurements. Gson reads them from the
 * nested units object of ElectrolyteContent, so values and units are paired by field name.
 */
package com.dornedex.daktarbhai.model.phr.electrolyte.Items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ElectrolyteUnit {

    @SerializedName("sodium")
    @Expose
    private String sodium;
    @SerializedName("pH")
    @Expose
    private String pH;
    @SerializedName("potassium")
    @Expose
    private String potassium;
    @SerializedName("chloride")
    @Expose
    private String chloride;
    @SerializedName("bicarbonate")
    @Expose
    private String bicarbonate;

    public String getSodium() {
        return sodium;
    }

    public String getpH() {
        return pH;
    }

    public String getPotassium() {
        return potassium;
    }

    public String getChloride() {
        return chloride;
    }

    public String getBicarbonate() {
        return bicarbonate;
    }

}
