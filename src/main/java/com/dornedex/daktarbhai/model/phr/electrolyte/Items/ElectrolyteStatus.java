/*
 * Holds a status string for each of the five keys that an electrolyte record uses, deserialized by
 * Gson as the nested status object of ElectrolyteContent.
 */
package com.dornedex.daktarbhai.model.phr.electrolyte.Items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There are no setters, so values come only from deserialization, and a missing key leaves its
 * field null.
 */
@Keep
public class ElectrolyteStatus {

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
