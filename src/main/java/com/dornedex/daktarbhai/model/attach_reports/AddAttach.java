package com.dornedex.daktarbhai.model.attach_reports;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Kept from shrinking because fields are filled by name through reflection; renaming a field
 * without its c_2 key breaks mapping.
 */
@Keep
public class AddAttach {
    @a_2
    @c_2("title")
    private String title;
    @a_2
    @c_2("description")
    private String description;
    @a_2
    @c_2("report_src")
    private String report_src;
    @a_2
    @c_2("user_id")
    private String user_id;
    @a_2
    @c_2("report_thumbnail_src")
    private String report_thumbnail_src;
    @a_2
    @c_2("report_type")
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

    /**
     * Reads the user_id key, so the getter name differs from the field.
     */
    public String getUserId() {
        return user_id;
    }
}
