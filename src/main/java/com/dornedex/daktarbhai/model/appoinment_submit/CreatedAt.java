/*
 * Holds the three parts of the nested created_at object: a date string, timezone_type and
 * timezone. All three are kept as text and are null when absent; nothing here parses them.
 */
package com.dornedex.daktarbhai.model.appoinment_submit;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CreatedAt {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("timezone_type")
    @Expose
    private String timezone_type;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    public CreatedAt() {
    }

    public String getDate() {
        return date;
    }

    public String getTimezone_type() {
        return timezone_type;
    }

    public String getTimezone() {
        return timezone;
    }
}
