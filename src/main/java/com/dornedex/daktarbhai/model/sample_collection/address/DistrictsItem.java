/*
 * One district record from the districts array of DistrictsListResponse, with its names, its id,
 * the id and name of its division, and its coordinates as doubles.
 */
package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DistrictsItem {
    /**
     * Typed as Object, so an areas array inside a district comes back as a List of Maps rather
     * than AreasItem objects; typed AreasItem records come through AreaListResponse.
     */
    @SerializedName("areas")
    private Object areas;

    @SerializedName("bbs_code")
    private Object bbsCode;

    @SerializedName("district_bn_name")
    private String districtBnName;

    @SerializedName("district_id")
    private int districtId;

    @SerializedName("district_name")
    private String districtName;

    /**
     * An int, unlike the Object-typed division_id in AreasItem, so it can be compared directly
     * with DivisionsItem.getDivisionId().
     */
    @SerializedName("division_id")
    private int divisionId;

    @SerializedName("division_name")
    private String divisionName;

    /**
     * Primitive doubles: a missing or null coordinate reads 0.0, which cannot be told apart from a
     * real 0.0, and a quoted number such as "23.8" is also accepted.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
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

    /**
     * Prints the doubles in Java's default form, so 0.0 also shows for a coordinate that was never
     * sent.
     */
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
