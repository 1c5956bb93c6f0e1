/*
 * Describes one practice location of a doctor, with contact details, opening and closing times,
 * coordinates and three visit prices, all as text except the doctor id. Gson fills it from the
 * "chambers" array of a Doctor. It can also be built directly through its all-fields constructor.
 * Being Serializable, with only int and String fields, lets an instance be written out with
 * standard Java serialization.
 */
package com.dornedex.daktarbhai.model.elreNex.doctor;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization here uses the default serialVersionUID computed from the class shape, so
 * adding or changing a field changes that value.
 */
@Keep
public class Chamber implements Serializable {

    /**
     * This id is an int, while Doctor keeps its own id as a String under the same "doctor_id" key.
     * A missing key therefore gives 0 here but null there.
     */
    @Expose
    @SerializedName("doctor_id")
    private int doctor_id;

    @Expose
    @SerializedName("chamber_name")
    private String chamber_name;

    @Expose
    @SerializedName("chamber_address")
    private String chamber_address;

    @Expose
    @SerializedName("chamber_contact")
    private String chamber_contact;

    /**
     * The field names differ from the JSON keys: opening and closing map to "chamber_opening_time"
     * and "chamber_closing_time", so search by key when matching server data.
     */
    @Expose
    @SerializedName("chamber_opening_time")
    private String opening;

    @Expose
    @SerializedName("chamber_closing_time")
    private String closing;

    @Expose
    @SerializedName("chamber_latitude")
    private String latitude;

    @Expose
    @SerializedName("chamber_longitude")
    private String longitude;

    /**
     * Prices are strings, so any arithmetic or comparison needs parsing first. These three fields
     * map to the "fixed_..._price" keys.
     */
    @Expose
    @SerializedName("fixed_new_visit_price")
    private String new_visit_price;

    @Expose
    @SerializedName("fixed_return_visit_price")
    private String return_visit_price;

    @Expose
    @SerializedName("fixed_follow_up_price")
    private String follow_up_price;

    /**
     * Arguments are assigned in order to the fields, so swapping two String arguments, for example
     * opening and closing, compiles without error and stores them the wrong way round. The class
     * has no no-argument constructor.
     */
    public Chamber(int doctor_id, String chamber_name, String chamber_address, String chamber_contact, String opening, String closing, String latitude, String longitude, String new_visit_price, String return_visit_price, String follow_up_price) {
        this.doctor_id = doctor_id;
        this.chamber_name = chamber_name;
        this.chamber_address = chamber_address;
        this.chamber_contact = chamber_contact;
        this.opening = opening;
        this.closing = closing;
        this.latitude = latitude;
        this.longitude = longitude;
        this.new_visit_price = new_visit_price;
        this.return_visit_price = return_visit_price;
        this.follow_up_price = follow_up_price;
    }

    public int getDoctor_id() {
        return doctor_id;
    }

    public String getChamber_name() {
        return chamber_name;
    }

    public String getChamber_address() {
        return chamber_address;
    }

    public String getChamber_contact() {
        return chamber_contact;
    }

    public String getOpening() {
        return opening;
    }

    public String getClosing() {
        return closing;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNew_visit_price() {
        return new_visit_price;
    }

    public String getReturn_visit_price() {
        return return_visit_price;
    }

    public String getFollow_up_price() {
        return follow_up_price;
    }
}
