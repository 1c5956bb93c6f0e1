package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import p5.c_2;

/**
 * One division. The nested districts field is an Object, so a typed district list must come from
 * DistrictsListResponse.
 */
@Keep
public class DivisionsItem {
    @c_2("bbs_code")
    private Object bbsCode;

    @c_2("districts")
    private Object districts;

    @c_2("division_bn_name")
    private String divisionBnName;

    @c_2("division_id")
    private int divisionId;

    @c_2("division_name")
    private String divisionName;

    /**
     * Object typed, unlike the doubles in DistrictsItem, so a missing value stays null instead of
     * becoming 0.0.
     */
    @c_2("latitude")
    private Object latitude;

    @c_2("longitude")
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
