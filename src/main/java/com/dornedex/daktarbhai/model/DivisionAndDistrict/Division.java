/*
 * Holds one division record as Gson maps it from JSON: its int id, division_name,
 * division_bn_name, and bbs_code and coordinates kept as strings. @Keep keeps the class and its
 * members through code shrinking.
 */
package com.dornedex.daktarbhai.model.DivisionAndDistrict;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data holder filled from JSON via the SerializedName keys; bbs_code and the coordinates are only set
 * by that mapping.
 */
@Keep
public class Division {

   /**
    * An int, so a JSON object without this key leaves it at 0, which reads the same as a real id
    * of 0.
    */
   @SerializedName("division_id")
   @Expose
   private int division_id;

   @SerializedName("division_name")
    @Expose
    private  String division_name;

   @SerializedName("division_bn_name")
    @Expose
    private  String division_bn_name;

    @SerializedName("bbs_code")
    @Expose
    private String bbs_code;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * Builds a division in code with null coordinates, so callers of getLatitude or getLongitude
     * must handle null.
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
