/*
 * Report record for the edit flow. Only id and title have setters, so only these two can be filled
 * or changed in code before the object is used. The remaining fields change only through parsing,
 * and the getters return them unchanged.
 */
package com.dornedex.daktarbhai.model.attach_reports.attach_report_edit;

import androidx.annotation.Keep;

/**
 * Has no SerializedName keys, so parsing matches on field names and each field name must equal its JSON key.
 */
@Keep
public class UserAttachReport {
    /**
     * The id is a String, so no numeric conversion happens and a missing key leaves it null.
     */
    private String id;
    private String user_id;
    private String title;
    private String description;
    private String report_type;
    private String report_src;
    private String report_thumbnail_src;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getReport_src() {
        return report_src;
    }

    public String getReport_thumbnail_src() {
        return report_thumbnail_src;
    }

    public String getReport_type() {
        return report_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
