/*
 * Models the response that lists glucose readings: Gson turns the glucoseRecord array into an
 * ArrayList of GlucoseContent, and getStatusCode exposes the status_code key. The list is returned
 * as stored and is null when absent.
 */
package com.dornedex.daktarbhai.model.phr.glucose;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class GlucoseGetRecord {

    @SerializedName("glucoseRecord")
    @Expose
    private ArrayList<GlucoseContent> glucoseRecord;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<GlucoseContent> getGlucoseRecord() {
        return glucoseRecord;
    }

    public String getStatusCode() {
        return status_code;
    }

    public String getStatus() {
        return status;
    }
}
