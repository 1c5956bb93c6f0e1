package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import p5.c_2;

/**
 * One district in the list response. The nested areas field is an Object and not a typed list, so
 * areas still need their own request or a manual conversion.
 */
@Keep
public class DistrictsItem {
    @c_2("areas")
    private Object areas;

    @c_2("bbs_code")
    private Object bbsCode;

    @c_2("district_bn_name")
    private String districtBnName;

    @c_2("district_id")
    private int districtId;

    @c_2("district_name")
    private String districtName;

    @c_2("division_id")
    private int divisionId;

    @c_2("division_name")
    private String divisionName;

    /**
     * Primitive doubles, so a missing coordinate reads as 0.0, which is a valid position and
     * cannot be told apart from real data.
     */
    @c_2("latitude")
    private double latitude;

    @c_2("longitude")
    private double longitude;

    public Object getAreas(){
        return areas;
    }

    public Object getBbsCode(){
        return bbsCode;
    }

    public String getDistrictBnName(){
        return districtBnName;
    }

    public int getDistrictId(){
        return districtId;
    }

    public String getDistrictName(){
        return districtName;
    }

    public int getDivisionId(){
        return divisionId;
    }

    public String getDivisionName(){
        return divisionName;
    }

    public double getLatitude(){
        return latitude;
    }

    public double getLongitude(){
        return longitude;
    }

    public void setAreas(Object areas){
        this.areas = areas;
    }

    public void setBbsCode(Object bbsCode){
        this.bbsCode = bbsCode;
    }

    public void setDistrictBnName(String districtBnName){
        this.districtBnName = districtBnName;
    }

    public void setDistrictId(int districtId){
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName){
        this.districtName = districtName;
    }

    public void setDivisionId(int divisionId){
        this.divisionId = divisionId;
    }

    public void setDivisionName(String divisionName){
        this.divisionName = divisionName;
    }

    public void setLatitude(double latitude){
        this.latitude = latitude;
    }

    public void setLongitude(double longitude){
        this.longitude = longitude;
    }

    @Override
   	public String toString(){
   		return
   			"DistrictsItem{" +
   			"district_name = '" + districtName + '\'' +
   			",bbs_code = '" + bbsCode + '\'' +
   			",latitude = '" + latitude + '\'' +
   			",division_name = '" + divisionName + '\'' +
   			",division_id = '" + divisionId + '\'' +
   			",areas = '" + areas + '\'' +
   			",district_id = '" + districtId + '\'' +
   			",district_bn_name = '" + districtBnName + '\'' +
   			",longitude = '" + longitude + '\'' +
   			"}";
   		}
   }
