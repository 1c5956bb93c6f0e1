/*
 * Holds one healthy-living provider entry read by Gson. It has the same contact, location and
 * description fields as BloodBankContent, plus a code, a discount flag and a list of
 * DiscountService items from the hospital package. It has no setters and no explicit constructor,
 * so values come only from deserialization. HealthLivingObject wraps one instance and
 * HealthLivingRecord wraps a paged list.
 */
package com.dornedex.daktarbhai.model.elreNex.healthyLiving;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;

import java.util.ArrayList;

@Keep
public class HealthLivingContent {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("division_name")
    private String division_name;

    @Expose
    @SerializedName("district_name")
    private String district_name;

    @Expose
    @SerializedName("area_name")
    private String area_name;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("mobile_2")
    private String mobile_2;

    @Expose
    @SerializedName("landphone")
    private String landphone;

    @Expose
    @SerializedName("landphone_2")
    private String landphone_2;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("image_path")
    private String image_path;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * The "code" key is read as a string and is not interpreted anywhere in this class.
     */
    @Expose
    @SerializedName("code")
    private String code;

    /**
     * A primitive boolean, so a missing or null key reads as false rather than null. Callers
     * cannot tell "no discount" from "not sent".
     */
    @Expose
    @SerializedName("discount_availability")
    private boolean discount_availability;

    /**
     * Each element is deserialized as a DiscountService. The list is null when the key is missing
     * and is returned uncopied by getServices.
     */
    @Expose
    @SerializedName("services")
    private ArrayList<DiscountService> services;

    /**
     * The getters are in alphabetical order, not field order. Together they cover every field,
     * with the boolean exposed through isDiscount_availability.
     */
    public String getAddress() {
        return address;
    }

    public String getArea_name() {
        return area_name;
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

    public String getImage_path() {
        return image_path;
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

    public ArrayList<DiscountService> getServices() {
        return services;
    }

    public boolean isDiscount_availability() {
        return discount_availability;
    }
}
