/*
 * Holds the three hemoglobin reference strings that CbcRange reads from its "hemoglobin" object,
 * one each for the female, male and child keys, kept as text exactly as received.
 */
package com.dornedex.daktarbhai.model.phr.cbc.cbcItems;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HemoglobinRange {
    @SerializedName("female")
    @Expose
    private String female;

    @SerializedName("male")
    @Expose
    private String male;

    @SerializedName("child")
    @Expose
    private String child;

    public String getFemale() {
        return female;
    }

    public String getMale() {
        return male;
    }

    public String getChild() {
        return child;
    }
}
