/*
 * Maps a chamber record nested inside an appointment. Gson reads each of the listed JSON keys into
 * a String field, and callers read them back through getters. The class has no setters or
 * conversions, so values keep whatever text the JSON held, and absent keys stay null.
 */
package com.dornedex.daktarbhai.model.UserModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ChamberInfo {
    @Expose
    @SerializedName("chamber_name")
    private String chamber_name;
    @Expose
    @SerializedName("doctor_id")
    private String doctor_id;
    @Expose
    @SerializedName("chamber_address")
    private String chamber_address;
    @Expose
    @SerializedName("chamber_contact")
    private String chamber_contact;
    /**
     * Latitude and longitude are strings, so a caller needing coordinates must parse them, for
     * example Double.parseDouble("23.8"), and handle null or malformed text itself.
     */
    @Expose
    @SerializedName("chamber_latitude")
    private String chamber_latitude;
    @Expose
    @SerializedName("chamber_longitude")
    private String chamber_longitude;
    /**
     * The three fixed prices are also strings; a JSON number such as 500 arrives as "500", and no
     * arithmetic or currency handling happens here.
     */
    @Expose
    @SerializedName("fixed_new_visit_price")
    private String fixed_new_visit_price;
    @Expose
    @SerializedName("fixed_return_visit_price")
    private String fixed_return_visit_price;
    @Expose
    @SerializedName("fixed_follow_up_price")
    private String fixed_follow_up_price;
    /**
     * Opening and closing times are raw strings with no format enforced.
     */
    @Expose
    @SerializedName("chamber_opening_time")
    private String chamber_opening_time;
    @Expose
    @SerializedName("chamber_closing_time")
    private String chamber_closing_time;

    public String getChamber_address() {
        return chamber_address;
    }

    public String getChamber_closing_time() {
        return chamber_closing_time;
    }

    public String getChamber_contact() {
        return chamber_contact;
    }

    public String getChamber_latitude() {
        return chamber_latitude;
    }

    public String getChamber_longitude() {
        return chamber_longitude;
    }

    public String getChamber_name() {
        return chamber_name;
    }

    public String getChamber_opening_time() {
        return chamber_opening_time;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getFixed_follow_up_price() {
        return fixed_follow_up_price;
    }

    public String getFixed_new_visit_price() {
        return fixed_new_visit_price;
    }

    public String getFixed_return_visit_price() {
        return fixed_return_visit_price;
    }
}
