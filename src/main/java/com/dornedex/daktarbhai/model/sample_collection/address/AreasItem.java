/*
 * One area record from the areas array of AreaListResponse, with names for the area, its district
 * and its division, their ids, a code, coordinates and a sort order. Several keys are
 * Object-typed, so their Java type depends on the JSON token Gson meets.
 */
package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AreasItem {

    @SerializedName("area_bn_name")
	private String areaBnName;

    @SerializedName("area_id")
	private int areaId;

    @SerializedName("area_name")
	private String areaName;

    /**
     * A quoted code arrives as a String and a bare number as a Double, so the same key can give
     * either type across records, and code reading it should handle both.
     */
    @SerializedName("bbs_code")
	private Object bbsCode;

    @SerializedName("district_id")
	private int districtId;

    @SerializedName("district_name")
	private String districtName;

    /**
     * divisionId is an Object although districtId is an int, so a numeric division_id such as 3
     * comes back as the Double 3.0. It must be converted, e.g. with ((Number) value).intValue(),
     * before it is compared with an int id such as DivisionsItem.getDivisionId().
     */
    @SerializedName("division_id")
	private Object divisionId;

	@SerializedName("division_name")
	private String divisionName;

	/**
	 * Coordinates are Object here, while DistrictsItem keeps them as double; a null or absent
	 * value stays null here instead of reading 0.0.
	 */
	@SerializedName("latitude")
	private Object latitude;

	@SerializedName("longitude")
	private Object longitude;

	/**
	 * A missing sort_order reads 0, the same as an explicit 0; this class does no sorting itself.
	 */
	@SerializedName("sort_order")
	private int sortOrder;


    public String getAreaBnName(){
        return areaBnName;
    }

    public int getAreaId(){
        return areaId;
    }

    public String getAreaName(){
        return areaName;
    }

    public Object getBbsCode(){
        return bbsCode;
    }

    public int getDistrictId(){
        return districtId;
    }

    public String getDistrictName(){
        return districtName;
    }

    public Object getDivisionId(){
        return divisionId;
    }

    public String getDivisionName(){
        return divisionName;
    }

    public Object getLatitude(){
        return latitude;
    }

    public Object getLongitude(){
        return longitude;
    }

    public int getSortOrder(){
        return sortOrder;
    }

    public void setAreaBnName(String areaBnName){
        this.areaBnName = areaBnName;
    }

    public void setAreaId(int areaId){
        this.areaId = areaId;
    }

    public void setAreaName(String areaName){
        this.areaName = areaName;
    }

    public void setBbsCode(Object bbsCode){
        this.bbsCode = bbsCode;
    }

    public void setDistrictId(int districtId){
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName){
        this.districtName = districtName;
    }

    public void setDivisionId(Object divisionId){
        this.divisionId = divisionId;
    }

    public void setDivisionName(String divisionName){
        this.divisionName = divisionName;
    }

    public void setLatitude(Object latitude){
        this.latitude = latitude;
    }

    public void setLongitude(Object longitude){
        this.longitude = longitude;
    }

    public void setSortOrder(int sortOrder){
        this.sortOrder = sortOrder;
    }

    @Override
	public String toString(){
		return
				"AreasItem{" +
						"area_name = '" + areaName + '\'' +
						",district_name = '" + districtName + '\'' +
						",bbs_code = '" + bbsCode + '\'' +
						",latitude = '" + latitude + '\'' +
						",area_bn_name = '" + areaBnName + '\'' +
						",division_name = '" + divisionName + '\'' +
						",division_id = '" + divisionId + '\'' +
						",district_id = '" + districtId + '\'' +
						",area_id = '" + areaId + '\'' +
						",sort_order = '" + sortOrder + '\'' +
						",longitude = '" + longitude + '\'' +
						"}";
	}
}
