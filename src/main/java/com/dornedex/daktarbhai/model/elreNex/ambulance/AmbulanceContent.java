/*
 * Describes one ambulance provider as read from JSON: contact numbers, area, district and division
 * names, coordinates, an image path and a nested AmbulanceService with charge details. Gson fills
 * the fields from the keys in @SerializedName, and the class has only getters, so values stay as
 * deserialized. AmbulanceObject holds one of these and AmbulanceRecord a list of them.
 */
package com.dornedex.daktarbhai.model.elreNex.ambulance;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AmbulanceContent {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("area_name")
    @Expose
    private String area_name;

    /**
     * Coordinates arrive as strings, so a caller must parse them to numbers before use and handle
     * null or non-numeric text itself.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("ambulance_id")
    @Expose
    private String ambulance_id;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * mobile_2 and landphone_2 are separate keys from mobile and landphone; any of them may be
     * absent, leaving that field null.
     */
    @SerializedName("mobile_2")
    @Expose
    private String mobile_2;

    @SerializedName("division_name")
    @Expose
    private String division_name;

    @SerializedName("landphone_2")
    @Expose
    private String landphone_2;

    @SerializedName("landphone")
    @Expose
    private String landphone;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    /**
     * The Java name differs from the JSON key service_provider_name; renaming the field is
     * harmless, but changing the annotation value changes which key is read.
     */
    @SerializedName("service_provider_name")
    @Expose
    private String ambulanceServiceName;

    @SerializedName("district_name")
    @Expose
    private String district_name;

    @SerializedName("image_path")
    @Expose
    private String image_path;

    /**
     * Nested object under the key service; it is null when the key is missing, so callers of
     * getService must check before reading the charge fields.
     */
    @SerializedName("service")
    @Expose
    private AmbulanceService service;

    public String getAddress() {
        return address;
    }

    public String getAmbulanceServiceName() {
        return ambulanceServiceName;
    }

    public String getAmbulance_id() {
        return ambulance_id;
    }

    public String getArea_name() {
        return area_name;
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

    public AmbulanceService getService() {
        return service;
    }
}
