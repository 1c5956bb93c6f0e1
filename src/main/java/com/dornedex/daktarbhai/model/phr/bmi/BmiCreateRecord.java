/*
 * Wraps the reply to creating a BMI record: the status strings plus the single saved record under
 * bmiRecord, which is read through getBmiCreateRecord.
 */
package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BmiCreateRecord {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String status_code;
    @Expose
    @SerializedName("bmiRecord")
    private BmiContent bmiCreateRecord;

    public BmiContent getBmiCreateRecord() {
        return bmiCreateRecord;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
