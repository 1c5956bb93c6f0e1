/*
 * Describes one chamber entry of a doctor for a schedule date. It holds the address, contact,
 * coordinates, opening and closing times, new and return visit prices, and the TimeSlot list.
 * Every value is read-only and filled by Gson. The two ids are primitive ints, while doctor_id,
 * the prices and the coordinates stay strings, so comparisons and arithmetic need explicit
 * conversion.
 */
package com.dornedex.daktarbhai.model.appoint_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ChambersSchedule implements Serializable
{
    /**
     * This is a primitive int, so a missing chamber_id reads as 0 rather than null and can't be
     * told apart from a real id of 0.
     */
    @SerializedName( "chamber_id" )
    @Expose
    private int chamber_id;

    @SerializedName( "is_active" )
    @Expose
    private String is_active;

    /**
     * The key doctor_schedule_id fills schedule_id as an int, while TimeSlot and Appointment keep
     * the same key as a String. Matching them needs a conversion such as
     * String.valueOf(getSchedule_id()).
     */
    @SerializedName( "doctor_schedule_id" )
    @Expose
    private int schedule_id;

    @SerializedName( "chamber_contact" )
    @Expose
    private String chamber_contact;

    /**
     * Latitude and longitude are text. Double.parseDouble throws NullPointerException when the
     * value is null and NumberFormatException on non-numeric text.
     */
    @SerializedName( "chamber_latitude" )
    @Expose
    private String chamber_latitude;

    @SerializedName( "chamber_longitude" )
    @Expose
    private String chamber_longitude;

    @SerializedName( "doctor_id" )
    @Expose
    private String doctor_id;

    @SerializedName( "chamber_address" )
    @Expose
    private String chamber_address;

    @SerializedName( "fixed_new_visit_price" )
    @Expose
    private String fixed_new_visit_price;

    @SerializedName( "chamber_name" )
    @Expose
    private String chamber_name;

    @SerializedName( "chamber_opening_time" )
    @Expose
    private String chamber_opening_time;

    @SerializedName( "chamber_closing_time" )
    @Expose
    private String chamber_closing_time;

    @SerializedName( "fixed_return_visit_price" )
    @Expose
    private String fixed_return_visit_price;

    @SerializedName( "schedule_date" )
    @Expose
    private String schedule_date;

    @SerializedName( "slots" )
    @Expose
    private ArrayList<TimeSlot> slots;

    public String getIs_active() {
        return is_active;
    }

    public int getSchedule_id() {
        return schedule_id;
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

    public String getDoctorId() {
        return doctor_id;
    }

    public String getChamberAddress() {
        return chamber_address;
    }

    public String getFixed_new_visit_price() {
        return fixed_new_visit_price;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public String getChamberName() {
        return chamber_name;
    }

    public String getChamberOpeningTime() {
        return chamber_opening_time;
    }

    public String getChamberClosingTime() {
        return chamber_closing_time;
    }

    public String getFixed_return_visit_price() {
        return fixed_return_visit_price;
    }

    public ArrayList<TimeSlot> getSlots() {
        return slots;
    }

    public int getChamberId() {
        return chamber_id;
    }
}
