/*
 * Carries one pharmacy's details as Gson maps them from JSON. It mirrors HospitalContent but reads
 * "image_path" instead of "image", has no additional title or locality, and has no constructors
 * beyond the implicit default. The "id" and "name" keys map to pharmacyId and pharmacyName, and
 * services reuse the hospital package's DiscountService. PharmacyObject wraps one instance and
 * PharmacyRecord holds a list. All values are raw strings, and any key absent from the JSON leaves
 * its field null.
 */
package com.dornedex.daktarbhai.model.elreNex.pharmacy;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;

import java.util.ArrayList;

@Keep
public class PharmacyContent {
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("area_name")
    @Expose
    private String area_name;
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
    /**
     * This is read from "image_path", unlike the "image" key in HospitalContent, so code handling
     * both types must call the matching getter.
     */
    @SerializedName("image_path")
    @Expose
    private String image_path;
    @SerializedName("landphone")
    @Expose
    private String landphone;
    @SerializedName("landphone_2")
    @Expose
    private String landphone_2;
    /**
     * Coordinates stay strings, so parse and null-check them before use.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_2")
    @Expose
    private String mobile_2;
    /**
     * The Java names differ from the JSON keys here. Renaming the field is harmless, but changing
     * the SerializedName value breaks the mapping.
     */
    @SerializedName("id")
    @Expose
    private String pharmacyId;
    @SerializedName("name")
    @Expose
    private String pharmacyName;
    @SerializedName("opening_hour")
    @Expose
    private String opening_hour;
    /**
     * This is null when the JSON has no services key, and the getter hands out this same list.
     */
    @SerializedName("services")
    @Expose
    private ArrayList<DiscountService> services;
    @SerializedName("type")
    @Expose
    private String type;

    public String getAddress() {
        return this.address;
    }

    public String getArea_name() {
        return this.area_name;
    }

    public String getClosing_hour() {
        return this.closing_hour;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDistrict_name() {
        return this.district_name;
    }

    public String getDivision_name() {
        return this.division_name;
    }

    public String getEmail() {
        return this.email;
    }

    public String getImage_path() {
        return this.image_path;
    }

    public String getLandphone() {
        return this.landphone;
    }

    public String getLandphone_2() {
        return this.landphone_2;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getMobile_2() {
        return this.mobile_2;
    }

    public String getOpening_hour() {
        return this.opening_hour;
    }

    public ArrayList<DiscountService> getServices() {
        return this.services;
    }

    public String getPharmacyId() {
        return this.pharmacyId;
    }

    public String getPharmacyName() {
        return this.pharmacyName;
    }

    public String getType() {
        return this.type;
    }
}
