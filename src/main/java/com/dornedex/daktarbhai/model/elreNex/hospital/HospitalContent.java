/*
 * Carries one hospital's details, either mapped by Gson from the JSON keys named in each
 * @SerializedName or built by one of its constructors. Every value, coordinates and hours
 * included, is kept as a raw string and is never parsed or checked. HospitalObject wraps one
 * instance and HospitalRecord holds a list of them, while DiscountService entries hang off the
 * services list. Any field the JSON omits, or that the chosen constructor does not set, stays
 * null.
 */
package com.dornedex.daktarbhai.model.elreNex.hospital;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class HospitalContent {

    @SerializedName("additional_title")
    @Expose
    private String additional_title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("area_name")
    @Expose
    private String area_name;
    /**
     * Opening and closing hours are stored exactly as given; this class enforces no time format.
     */
    @SerializedName("closing_hour")
    @Expose
    private String closing_hour;

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("district_name")
    @Expose
    private String district_name;
    @SerializedName("division_name")
    @Expose
    private String division_name;
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("landphone")
    @Expose
    private String landphone;
    @SerializedName("landphone_2")
    @Expose
    private String landphone_2;
    /**
     * Latitude and longitude arrive as strings, so callers must parse them and handle null or
     * non-numeric values themselves.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_2")
    @Expose
    private String mobile_2;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("opening_hour")
    @Expose
    private String opening_hour;
    /**
     * This is null, not empty, when the JSON has no services key. The getter returns this same
     * list, so changes made through it alter this object.
     */
    @SerializedName("services")
    @Expose
    private ArrayList < DiscountService > services;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Gson uses a no-argument constructor when one exists, and every field starts null.
     */
    public HospitalContent() {}

    public String getAdditional_title() {
        return additional_title;
    }

    public String getAddress() {
        return address;
    }



    public String getArea_name() {
        return area_name;
    }

    public String getClosing_hour() {
        return closing_hour;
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

    public String getLocality() {
        return locality;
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

    public ArrayList<DiscountService> getServices() {
        return services;
    }

    public String getType() {
        return type;
    }


    /**
     * Sets only the name, so every other getter returns null.
     */
    public HospitalContent(String name)
    {
        this.name = name;
    }

    /**
     * Sets id and name only; instances built this way carry no location or contact data.
     */
    public HospitalContent(String id, String name)
    {
        this.id = id;
        this.name = name;

    }

    /**
     * Adds division and district names to the id and name, while address, contacts and coordinates
     * stay null.
     */
    public HospitalContent(String id, String name, String division_name, String district_name)
    {
        this.id = id;
        this.name = name;
        this.division_name = division_name;
        this.district_name = district_name;

    }

    /**
     * Parameters map positionally; mob_one and mob_two are the two mobiles. Area, locality,
     * landphones, image and services are never set here and stay null.
     */
    public HospitalContent(String id, String name, String addTitle,String type, String description,
                           String openingHour, String closingHour, String email, String mob_one, String mob_two, String address,
                           String div_name, String dis_name, String lat, String lng)
    {

        this.id = id;
        this.name = name;
        this.additional_title = addTitle;
        this.type = type;
        this.description = description;
        this.opening_hour = openingHour;
        this.closing_hour = closingHour;
        this.email = email;
        this.mobile = mob_one;
        this.mobile_2 = mob_two;
        this.address = address;
        this.division_name = div_name;
        this.district_name = dis_name;
        this.latitude = lat;
        this.longitude = lng;
    }

}
