/*
 * Provider details nested in a Discount: name, code, type, contact numbers, address, division and
 * district names, coordinates, opening and closing hours, and its own list of Services. Every
 * field is a String except the list, and the class exposes only getters, so values come from
 * reflective deserialization and are neither checked nor converted here.
 */
package com.dornedex.daktarbhai.model.getDiscount;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Provider {
    /**
     * mobile_2 and landphone_2 are separate from mobile and landphone, and any of them may be null
     * independently.
     */
    private String mobile_2;

    private String latitude;

    private String district_name;

    /**
     * Hours are kept as text; nothing here parses opening_hour or closing_hour or compares the
     * two.
     */
    private String opening_hour;

    private String landphone;

    private String description;

    private String landphone_2;

    private String mobile;

    private String name;

    private String additional_title;

    private String id;

    private String type;

    private String longitude;

    private String code;

    private String division_name;

    private String email;

    private String image;

    private String address;

    private String closing_hour;

    /**
     * Separate from the services list on Discount; the two can differ, and neither is copied into
     * the other.
     */
    private ArrayList<Services> services;

    public String getAdditional_title() {
        return additional_title;
    }

    public String getAddress() {
        return address;
    }

    public String getClosing_hour() {
        return closing_hour;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDivision_name() {
        return division_name;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLandphone() {
        return landphone;
    }

    public String getLandphone_2() {
        return landphone_2;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_2() {
        return mobile_2;
    }

    public String getName() {
        return name;
    }

    public String getOpening_hour() {
        return opening_hour;
    }

    /**
     * Returns the stored list reference, or null when the key was absent.
     */
    public ArrayList<Services> getServices() {
        return services;
    }

    public String getType() {
        return type;
    }
}
