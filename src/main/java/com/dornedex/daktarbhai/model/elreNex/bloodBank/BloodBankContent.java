/*
 * Holds one blood bank entry as read from JSON by Gson, which matches each field to the key named
 * in its SerializedName annotation. It has no constructor arguments and no setters, so its values
 * come only from deserialization. A key missing from the JSON leaves its field null.
 * BloodBankObject wraps one instance and BloodBankRecord wraps a list of them.
 */
package com.dornedex.daktarbhai.model.elreNex.bloodBank;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing or renaming the class and its members, which Gson
 * reaches by reflection at run time.
 */
@Keep
public class BloodBankContent {

    /**
     * Each field carries Expose, so it is still read if the Gson instance is built to skip fields
     * without that annotation.
     */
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

    /**
     * Coordinates arrive as text, not numbers, so a caller must parse them and must handle null or
     * non-numeric values itself.
     */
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
     * The getters return the stored values unchanged, with no defaults, trimming or null checks.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDivision_name() {
        return division_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_2() {
        return mobile_2;
    }

    public String getLandphone() {
        return landphone;
    }

    public String getLandphone_2() {
        return landphone_2;
    }

    public String getEmail() {
        return email;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDescription() {
        return description;
    }
}
