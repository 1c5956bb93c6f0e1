/*
 * Holds one district record as Gson maps it from JSON: int district and division ids,
 * district_name, district_bn_name, the parent division_name, and coordinates and bbs_code as
 * strings. @Keep keeps the class and its members through code shrinking.
 */
package com.dornedex.daktarbhai.model.DivisionAndDistrict;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data holder filled from JSON via the SerializedName keys; latitude, longitude and bbs_code are only
 * ever set by that mapping, never by a constructor.
 */
@Keep
public class District {

    @SerializedName("division_id")
    @Expose
    private int division_id;

    @SerializedName("district_id")
    @Expose
    private int district_id;

    @SerializedName("district_name")
    @Expose
    private String district_name;

    @SerializedName("district_bn_name")
    @Expose
    private String district_bn_name;

    @SerializedName("division_name")
    @Expose
    private String division_name;
    /**
     * Coordinates are strings, so any numeric use needs parsing, and they stay null whenever the
     * JSON lacks the key.
     */
    @SerializedName("latitude")
    @Expose
    private  String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("bbs_code")
    @Expose
    private String  bbs_code;

    /**
     * Argument order is district_id then division_id, the reverse of the field order; both are
     * int, so swapping them still compiles and yields a mismatched record.
     */
    public District(int district_id, int division_id, String district_name, String district_bn_name, String division_name) {
        this.district_id = district_id;
        this.division_id = division_id;
        this.district_name = district_name;
        this.district_bn_name = district_bn_name;
        this.division_name = division_name;
    }

    /**
     * Leaves both ids at 0 and division_name null, so objects built here cannot be told apart by
     * id.
     */
    public District(String district_name, String district_bn_name) {
        this.district_name = district_name;
        this.district_bn_name = district_bn_name;
    }


    public String getBbsCode() {
        return bbs_code;
    }

    public String getDistrictName() {
        return district_name;
    }

    public String getDistrict_bn_name() {
        return district_bn_name;
    }


    public int getDistrict_id() {
        return district_id;
    }

    public int getDivisionId() {
        return division_id;
    }

    public String getDivision_name() {
        return division_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
