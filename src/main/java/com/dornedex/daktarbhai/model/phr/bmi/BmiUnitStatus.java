/*
 * Holds the weight and height entries of the unit object in a BmiContent record, kept as strings
 * exactly as the JSON sends them.
 */
package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BmiUnitStatus {
    @Expose
    @SerializedName("weight")
    private String weight;
    @Expose
    @SerializedName("height")
    private String height;

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }
}
