/*
 * One thyroid record as Gson reads it: five result strings (ft3, ft4, total_t3, tt4 and tsh) sit
 * beside a ThyroidStatus and a ThyroidUnit that carry the same five keys, plus ids, two datetimes
 * and notes. A value is paired with its status and unit by the shared key name, so the three types
 * must keep those keys in step. Every value stays a raw string, and nothing is parsed or checked
 * here.
 */
package com.dornedex.daktarbhai.model.phr.thyroid.items;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ThyroidContent {

    @Expose
    @SerializedName("status")
    private ThyroidStatus status;
    @Expose
    @SerializedName("units")
    private ThyroidUnit units;
    /**
     * JSON key names must stay exactly as given, since SerializedName maps by string and the Java names only
     * mirror them.
     */
    @Expose
    @SerializedName("ft4")
    private String ft4;
    @Expose
    @SerializedName("total_t3")
    private String total_t3;
    /**
     * id and user_id are strings, not numbers, so they must be compared by string equality.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("tsh")
    private String tsh;
    @Expose
    @SerializedName("user_id")
    private String user_id;
    /**
     * Both datetimes are kept as unparsed strings, so any format handling falls to the caller.
     */
    @Expose
    @SerializedName("report_datetime")
    private String report_datetime;
    @Expose
    @SerializedName("tt4")
    private String tt4;
    @Expose
    @SerializedName("taken_datetime")
    private String taken_datetime;
    @Expose
    @SerializedName("ft3")
    private String ft3;
    @Expose
    @SerializedName("additional_notes")
    private String additional_notes;

    public String getAdditional_notes() {
        return additional_notes;
    }

    public String getFt3() {
        return ft3;
    }

    public String getFt4() {
        return ft4;
    }

    public String getId() {
        return id;
    }

    public String getReport_datetime() {
        return report_datetime;
    }

    public ThyroidStatus getStatus() {
        return status;
    }

    public String getTaken_datetime() {
        return taken_datetime;
    }

    public String getTotal_t3() {
        return total_t3;
    }

    public String getTsh() {
        return tsh;
    }

    public String getTt4() {
        return tt4;
    }

    public ThyroidUnit getUnits() {
        return units;
    }

    public String getUser_id() {
        return user_id;
    }
}
