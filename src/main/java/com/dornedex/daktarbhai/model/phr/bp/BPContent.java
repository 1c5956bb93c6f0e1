/*
 * Holds one blood-pressure record as Gson reads it from JSON. Every value is kept as a String and
 * exposed only through getters, so Gson fills instances by reflection rather than callers setting
 * them. @Keep tells the Android shrinker to leave the class in place. BPCreateRecord nests it as
 * its single record.
 */
package com.dornedex.daktarbhai.model.phr.bp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BPContent {
    /**
     * The JSON key is "id", so renaming the Java field is harmless, but changing the annotation
     * string breaks the mapping.
     */
    @SerializedName("id")
    @Expose
    private String bp_id;

    @SerializedName("systolic")
    @Expose
    private String systolic;

    @SerializedName("diastolic")
    @Expose
    private String diastolic;

    @SerializedName("taken_datetime")
    @Expose
    private String taken_datetime;

    @SerializedName("report_datetime")
    @Expose
    private String reportDatetime;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    public BPContent() {
    }

    public String getBp_id() {
        return bp_id;
    }

    public String getSystolic() {
        return systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public String getReportDatetime() {
        return reportDatetime;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

}
