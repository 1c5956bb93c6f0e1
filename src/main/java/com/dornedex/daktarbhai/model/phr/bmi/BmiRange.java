/*
 * Holds three strings from the range object of BmiGetRecord, one each for underweight, normal and
 * obese, returned as received with no parsing into numbers.
 */
package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BmiRange {

    @Expose
    @SerializedName("underweight")
    private String underweight;
    @Expose
    @SerializedName("normal")
    private String normal;
    @Expose
    @SerializedName("obese")
    private String obese;

    public String getNormal() {
        return normal;
    }

    public String getObese() {
        return obese;
    }

    public String getUnderweight() {
        return underweight;
    }
}
