/*
 * One attached report entry, as listed in AttachReportContents. Dates, times, types and sources
 * are all kept as raw strings and nothing here parses or checks them. attachReportType is the only
 * field with a setter, so it can be changed after parsing. Every other field is fixed by the JSON.
 */
package com.dornedex.daktarbhai.model.attach_reports;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Attach {
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * The JSON key is "id", stored as report_id; keep the SerializedName value if renaming.
     */
    @Expose
    @SerializedName("id")
    private String report_id;
    @Expose
    @SerializedName("report_src")
    private String report_src;
    /**
     * Date and time arrive under two separate keys and are never joined or parsed here, so any
     * formatting or ordering is left to the caller.
     */
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("createdTime")
    private String createdTime;
    @Expose
    @SerializedName("report_type")
    private String report_type;
    @Expose
    @SerializedName("report_thumbnail_src")
    private String report_thumbnail_src;
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Because of setAttachReportType, this field can hold a value set by the caller that differs
     * from what the server sent.
     */
    @Expose
    @SerializedName("attach_report_type")
    private String attachReportType;


    public String getDescription() {
        return description;
    }

    public String getReport_id() {
        return report_id;
    }

    public String getReport_src() {
        return report_src;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getReport_type() {
        return report_type;
    }

    public String getTitle() {
        return title;
    }

    public String getAttachReportType() {
        return attachReportType;
    }

    public void setAttachReportType(String attachReportType) {
        this.attachReportType = attachReportType;
    }
}
