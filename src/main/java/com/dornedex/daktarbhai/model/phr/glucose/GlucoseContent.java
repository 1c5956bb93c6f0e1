/*
 * Describes one glucose reading as Gson reads it from JSON, with every value, including the level
 * and the datetimes, kept as a string. Unlike the electrolyte and kidney records, it has flat
 * status and unit strings instead of nested per-measurement objects. referenceRange is the only
 * field with a setter, so it can be replaced after deserialization.
 */
package com.dornedex.daktarbhai.model.phr.glucose;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GlucoseContent {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("daytime")
    @Expose
    private String daytime;
    @SerializedName("additional_notes")
    @Expose
    private String additional_notes;
    @SerializedName("report_datetime")
    @Expose
    private String reportDatetime;
    @SerializedName("medication_taken_status")
    @Expose
    private String medication_taken_status;
    @SerializedName("taken_datetime")
    @Expose
    private String taken_datetime;
    @SerializedName("insulin")
    @Expose
    private String insulin;
    @SerializedName("reference_range")
    @Expose
    private String referenceRange;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }

    public String getDaytime() {
        return daytime;
    }

    public String getAdditional_notes() {
        return additional_notes;
    }

    public String getReportDatetime() {
        return reportDatetime;
    }

    public String getMedication_taken_status() {
        return medication_taken_status;
    }

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public String getInsulin() {
        return insulin;
    }

    public String getReferenceRange() {
        return referenceRange;
    }

    /**
     * Replaces the deserialized value in place, so any caller holding the same instance sees the
     * change.
     */
    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }
}
