/*
 * Holds one tumor-marker entry as parsed by Gson: five marker values as strings, a nested status
 * object and a nested unit object keyed per marker, two date-time strings, a note and two ids.
 * Several Java field names drop the _value suffix of their JSON key, so the @SerializedName
 * string, not the field name, decides which key is read; renaming a field is harmless, but editing
 * the annotation breaks parsing.
 */
package com.dornedex.daktarbhai.model.phr.tumor.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TumorContent {
    @SerializedName("additional_notes")
    @Expose
    private String additional_notes;

    /**
     * TumorStatus, TumorUnit and TumorRange read the same five *_value keys, so an entry's value,
     * status, unit and range line up by key name.
     */
    @SerializedName("alpha_value")
    @Expose
    private String alpha;

    @SerializedName("ca125_value")
    @Expose
    private String ca125;

    @SerializedName("ca15_value")
    @Expose
    private String ca15;

    @SerializedName("carcino_value")
    @Expose
    private String carcino;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("prostate_value")
    @Expose
    private String prostate;

    /**
     * Both date-time fields stay raw strings; no parsing or format check happens here.
     */
    @SerializedName("report_datetime")
    @Expose
    private String report_datetime;

    /**
     * A nested object rather than a string, so Gson expects a JSON object under status and throws
     * on a plain string there.
     */
    @SerializedName("status")
    @Expose
    private TumorStatus status;

    @SerializedName("taken_datetime")
    @Expose
    private String taken_datetime;

    @SerializedName("units")
    @Expose
    private TumorUnit units;

    /**
     * Kept as text even if the server sends a number, because Gson's String handling accepts JSON
     * numbers.
     */
    @SerializedName("user_id")
    @Expose
    private String user_id;

    public String getAdditional_notes() {
        return additional_notes;
    }

    public String getAlpha() {
        return alpha;
    }

    public String getCa125() {
        return ca125;
    }

    public String getCa15() {
        return ca15;
    }

    public String getCarcino() {
        return carcino;
    }

    public String getId() {
        return id;
    }

    public String getProstate() {
        return prostate;
    }

    public String getReport_datetime() {
        return report_datetime;
    }

    public TumorStatus getStatus() {
        return status;
    }

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public TumorUnit getUnits() {
        return units;
    }

    public String getUser_id() {
        return user_id;
    }
}
