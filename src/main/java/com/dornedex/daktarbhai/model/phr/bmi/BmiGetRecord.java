/*
 * Wraps the BMI history reply: the status strings, a BmiRange holding the underweight, normal and
 * obese strings, and the bmiRecord array of BmiContent entries.
 */
package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BmiGetRecord {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String status_code;
    @Expose
    @SerializedName("range")
    private BmiRange range;
    @Expose
    @SerializedName("bmiRecord")
    private ArrayList<BmiContent> bmiRecord;

    public ArrayList<BmiContent> getBmiRecord() {
        return bmiRecord;
    }

    public BmiRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
