/*
 * Holds one listed blood-pressure reading. It matches BPContent key for key and adds status_obj,
 * parsed into a BpStatus with separate systolic and diastolic values.
 */
package com.dornedex.daktarbhai.model.phr.bp;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BPressure {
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

    /**
     * The plain status String and this object come from different keys, so either can be present
     * without the other.
     */
    @SerializedName("status_obj")
    @Expose
    private BpStatus statusObject;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    /**
     * Gson can use this no-argument constructor to create the instance before it sets fields; any
     * key missing from the JSON leaves its field null.
     */
    public BPressure() {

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

    public BpStatus getStatusObject() {
        return statusObject;
    }

    public String getUser_id() {
        return user_id;
    }

}
