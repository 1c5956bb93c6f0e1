/*
 * Holds one consultation chamber of a doctor: address, contact, opening and closing times,
 * coordinates, three fixed visit prices and an array of slots. Every value is text and is exposed
 * only through getters. With no setters, the fields can only be filled by a reflective mapper that
 * matches these snake_case field names, and @Keep stops the shrinker from renaming them.
 */
package com.dornedex.daktarbhai.model.specialistModels;

import androidx.annotation.Keep;

@Keep
public class Chambers {

    private String chamber_address;
    private String chamber_closing_time;
    private String chamber_contact;
    private String chamber_id;
    /**
     * Latitude and longitude are strings, so they must be parsed before any numeric or map use;
     * null or non-numeric text has to be handled there.
     */
    private String chamber_latitude;
    private String chamber_longitude;
    private String chamber_name;
    private String chamber_opening_time;
    private String doctor_id;
    private String fixed_follow_up_price;
    private String fixed_new_visit_price;
    private String fixed_return_visit_price;
    /**
     * getSlots returns this same array rather than a copy, so a caller that changes an element
     * changes it for every holder; the array is null when the payload has no slots.
     */
    private String[] slots;

    public String getChamber_address() {
        return chamber_address;
    }

    public String getChamber_closing_time() {
        return chamber_closing_time;
    }

    public String getChamber_contact() {
        return chamber_contact;
    }

    public String getChamber_id() {
        return chamber_id;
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

    public String[] getSlots() {
        return slots;
    }
}
