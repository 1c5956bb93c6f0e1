package com.dornedex.daktarbhai.model.elreNex.ambulance;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * One ambulance entry. The quoted annotation value names each serialized key, so Java field names
 * can change without affecting the mapping.
 */
@Keep
public class AmbulanceContent {

    /**
     * Every value is a String, and any may be null if the key is missing.
     */
    @c_2("address")
    @a_2
    private String address;

    @c_2("area_name")
    @a_2
    private String area_name;

    /**
     * longitude and latitude are text and need parsing before use as coordinates.
     */
    @c_2("longitude")
    @a_2
    private String longitude;

    @c_2("ambulance_id")
    @a_2
    private String ambulance_id;

    @c_2("description")
    @a_2
    private String description;

    @c_2("email")
    @a_2
    private String email;

    @c_2("mobile_2")
    @a_2
    private String mobile_2;

    @c_2("division_name")
    @a_2
    private String division_name;

    @c_2("landphone_2")
    @a_2
    private String landphone_2;

    @c_2("landphone")
    @a_2
    private String landphone;

    @c_2("mobile")
    @a_2
    private String mobile;

    @c_2("latitude")
    @a_2
    private String latitude;

    /**
     * The key is "service_provider_name" while the field is ambulanceServiceName. Keep the quoted
     * key when renaming.
     */
    @c_2("service_provider_name")
    @a_2
    private String ambulanceServiceName;

    @c_2("district_name")
    @a_2
    private String district_name;

    /**
     * image_path is stored as sent. Nothing here resolves it to a full location.
     */
    @c_2("image_path")
    @a_2
    private String image_path;

    /**
     * Charge details are nested in AmbulanceService and may be null.
     */
    @c_2("service")
    @a_2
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
