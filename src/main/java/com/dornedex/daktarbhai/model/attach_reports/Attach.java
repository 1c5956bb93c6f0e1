package com.dornedex.daktarbhai.model.attach_reports;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * A parsed report entry; all values, including dates and times, stay as raw strings.
 */
@Keep
public class Attach {
    @a_2
    @c_2("description")
    private String description;
    /**
     * The JSON key is "id", stored as report_id; keep the c_2 value if renaming.
     */
    @a_2
    @c_2("id")
    private String report_id;
    @a_2
    @c_2("report_src")
    private String report_src;
    @a_2
    @c_2("createdDate")
    private String createdDate;
    @a_2
    @c_2("createdTime")
    private String createdTime;
    @a_2
    @c_2("report_type")
    private String report_type;
    @a_2
    @c_2("report_thumbnail_src")
    private String report_thumbnail_src;
    @a_2
    @c_2("title")
    private String title;

    /**
     * The only field with a setter, so callers may overwrite the value after parsing.
     */
    @a_2
    @c_2("attach_report_type")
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
