/*
 * Describes one electrolyte record as Gson reads it from JSON. It holds identifiers, five measured
 * values kept as strings, notes and two datetime strings. It also holds nested status and units
 * objects whose fields use the same five keys. Nothing here parses or validates the values, so
 * callers convert them as needed.
 */
package com.dornedex.daktarbhai.model.phr.electrolyte.Items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ElectrolyteContent {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Status is a nested object keyed per measurement rather than a single string, so each of the
     * five values can carry its own status.
     */
    @SerializedName("status")
    @Expose
    private ElectrolyteStatus status;
    @SerializedName("sodium")
    @Expose
    private String sodium;
    /**
     * Gson matches the mixed-case key pH exactly, and the getter for it is spelled getpH.
     */
    @SerializedName("pH")
    @Expose
    private String pH;
    @SerializedName("potassium")
    @Expose
    private String potassium;
    @SerializedName("chloride")
    @Expose
    private String chloride;
    @SerializedName("bicarbonate")
    @Expose
    private String bicarbonate;
    @SerializedName("additional_notes")
    @Expose
    private String additionalNotes;
    @SerializedName("report_datetime")
    @Expose
    private String reportDatetime;
    @SerializedName("taken_datetime")
    @Expose
    private String takenDatetime;
    /**
     * Units also come as a nested object, so a value and its unit are paired by the same field
     * name.
     */
    @SerializedName("units")
    @Expose
    private ElectrolyteUnit units;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public ElectrolyteStatus getStatus() {
        return status;
    }

    public String getSodium() {
        return sodium;
    }

    public String getpH() {
        return pH;
    }

    public String getPotassium() {
        return potassium;
    }

    public String getChloride() {
        return chloride;
    }

    public String getBicarbonate() {
        return bicarbonate;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public String getReportDatetime() {
        return reportDatetime;
    }

    public String getTakenDatetime() {
        return takenDatetime;
    }

    public ElectrolyteUnit getUnits() {
        return units;
    }
}
