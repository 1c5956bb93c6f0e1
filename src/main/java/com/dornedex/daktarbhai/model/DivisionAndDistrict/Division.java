package com.dornedex.daktarbhai.model.DivisionAndDistrict;

import androidx.annotation.Keep;

import qb.FieldExpose;
import qb.FieldName;

/**
 * Data holder filled from JSON via the FieldName keys; bbs_code and the coordinates are only set
 * by that mapping.
 */
@Keep
public class Division {

   @FieldName("division_id")
   @FieldExpose
   private int division_id;

   @FieldName("division_name")
    @FieldExpose
    private  String division_name;

   @FieldName("division_bn_name")
    @FieldExpose
    private  String division_bn_name;

    @FieldName("bbs_code")
    @FieldExpose
    private String bbs_code;

    @FieldName("latitude")
    @FieldExpose
    private String latitude;

    @FieldName("longitude")
    @FieldExpose
    private String longitude;

    /**
     * bbs_code, latitude and longitude stay null for objects built here.
     */
    public Division(int division_id, String division_name, String division_bn_name) {
        this.division_id = division_id;
        this.division_name = division_name;
        this.division_bn_name = division_bn_name;
    }


    public String getBbs_code() {
        return bbs_code;
    }

    public int getDivisionId() {
        return division_id;
    }

    public String getDivisionName() {
        return division_name;
    }

    public String getDivision_bn_name() {
        return division_bn_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
