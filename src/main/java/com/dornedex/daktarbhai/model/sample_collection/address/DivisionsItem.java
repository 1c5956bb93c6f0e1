/*
 * One division record from the divisions array of DivisionListResponse: its id, its names, a code
 * and coordinates, plus a districts value read without a fixed type.
 */
package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DivisionsItem {
    @SerializedName("bbs_code")
    private Object bbsCode;

    /**
     * Object-typed, so a nested districts array becomes a List of Maps keyed by the JSON names,
     * not DistrictsItem objects; typed districts come only through DistrictsListResponse.
     */
    @SerializedName("districts")
    private Object districts;

    @SerializedName("division_bn_name")
    private String divisionBnName;

    /**
     * A primitive int, so it can be matched directly with DistrictsItem.getDivisionId(); matching
     * it against AreasItem.getDivisionId() needs that Object converted first.
     */
    @SerializedName("division_id")
    private int divisionId;

    @SerializedName("division_name")
    private String divisionName;

    /**
     * Coordinates are Object here, as in AreasItem, so a number arrives as a Double and a missing
     * value as null.
     */
    @SerializedName("latitude")
    private Object latitude;

    @SerializedName("longitude")
    private Object longitude;

    public Object getBbsCode(){
        return bbsCode;
    }

    public Object getDistricts(){
        return districts;
    }

    public String getDivisionBnName(){
        return divisionBnName;
    }

    public int getDivisionId(){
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

    public void setBbsCode(Object bbsCode){
        this.bbsCode = bbsCode;
    }

    public void setDistricts(Object districts){
        this.districts = districts;
    }

    public void setDivisionBnName(String divisionBnName){
        this.divisionBnName = divisionBnName;
    }

    public void setDivisionId(int divisionId){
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

    @Override
	public String toString(){
		return
				"DivisionsItem{" +
						"bbs_code = '" + bbsCode + '\'' +
						",latitude = '" + latitude + '\'' +
						",division_name = '" + divisionName + '\'' +
						",districts = '" + districts + '\'' +
						",division_id = '" + divisionId + '\'' +
						",division_bn_name = '" + divisionBnName + '\'' +
						",longitude = '" + longitude + '\'' +
						"}";
	}
}
