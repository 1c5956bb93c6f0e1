/*
 * Data holder for a report that has been added, filled from JSON by the key names below. It
 * exposes getters only and no setters or constructor arguments, so its values come from parsing
 * alone. AttachResponse returns it as the single attachReport entry.
 */
package com.dornedex.daktarbhai.model.attach_reports;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Kept from shrinking because fields are filled by name through reflection; renaming a field
 * without its SerializedName key breaks mapping.
 */
@Keep
public class AddAttach {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("report_src")
    private String report_src;
    /**
     * The getter for this field is getUserId, while the getters for the other fields keep their
     * underscore names.
     */
    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("report_thumbnail_src")
    private String report_thumbnail_src;
    @Expose
    @SerializedName("report_type")
    private String report_type;

    public String getDescription() {
        return description;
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

    public String getUserId() {
        return user_id;
    }
}
