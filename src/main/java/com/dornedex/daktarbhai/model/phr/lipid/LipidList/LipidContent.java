/*
 * Holds one lipid test entry as Gson maps it. Every measure is kept as text, and the status and
 * unit labels for each measure sit in the nested Status and Units objects. No field has
 * @SerializedName, so each JSON key is the field name itself, which explains the snake_case names,
 * and renaming a field breaks parsing.
 */
package com.dornedex.daktarbhai.model.phr.lipid.LipidList;

import androidx.annotation.Keep;

@Keep
public class LipidContent {
    
    private String additional_notes;
    private String hdl;
    private String id;
    private String ldl;
    private String report_datetime;
    private Status status;
    private String taken_datetime;
    private String total_cholesterol;
    private String total_cholesterol_hdl_ratio;
    private String triglycerides;
    /**
     * Units has no ratio field, so total_cholesterol_hdl_ratio gets no unit label, unlike the
     * other four measures.
     */
    private Units units;
    private String user_id;

    public LipidContent() {
    }

    public String getAdditional_notes() {
        return additional_notes;
    }

    public String getHdl() {
        return hdl;
    }

    public String getId() {
        return id;
    }

    public String getLdl() {
        return ldl;
    }

    public String getReport_datetime() {
        return report_datetime;
    }

    public Status getStatus() {
        return status;
    }

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public String getTotal_cholesterol() {
        return total_cholesterol;
    }

    public String getTotal_cholesterol_hdl_ratio() {
        return total_cholesterol_hdl_ratio;
    }

    public String getTriglycerides() {
        return triglycerides;
    }

    public Units getUnits() {
        return units;
    }

    public String getUser_id() {
        return user_id;
    }
}
