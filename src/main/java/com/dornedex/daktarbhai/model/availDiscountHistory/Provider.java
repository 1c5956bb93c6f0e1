/*
 * Provider record holding identity, address, region, contact numbers, hours, email, location,
 * image and offered services. Every scalar is a String, so no conversion or validation happens on
 * parsing. A missing key leaves its field null.
 */
package com.dornedex.daktarbhai.model.availDiscountHistory;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Field names must match JSON keys, since no SerializedName keys are declared here.
 */
@Keep
public class Provider {

    private String id;
    private String name;
    private String type;
    private String address;
    private String division_name;
    private String district_name;
    private String code;
    /**
     * The second landphone and mobile fields are separate keys. When the JSON lacks them they are
     * null, not empty.
     */
    private String landphone;
    private String landphone_2;
    private String mobile;
    private String mobile_2;
    /**
     * Opening and closing hours stay as raw text and follow no enforced format.
     */
    private String opening_hour;
    private String closing_hour;
    private String email;
    private String description;
    /**
     * Latitude and longitude are strings. Callers must parse them to numbers before using them as
     * coordinates, and null or non-numeric text will fail that parse.
     */
    private String latitude;
    private String longitude;
    private String additional_title;
    private String image;
    /**
     * This list uses the same Services type that Discounts uses.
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

    public ArrayList<Services> getServices() {
        return services;
    }

    public String getType() {
        return type;
    }
}
