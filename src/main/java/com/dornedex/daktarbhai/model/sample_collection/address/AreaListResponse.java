package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import java.util.List;

import p5.c_2;

/**
 * The areas list is null when the key is absent. statusCode is an int here, unlike the String code
 * in the district and division responses.
 */
@Keep
public class AreaListResponse {

    @c_2("areas")
	private List<AreasItem> areas;

    @c_2("status")
	private String status;

    @c_2("status_code")
	private int statusCode;

    public List<AreasItem> getAreas(){
        return areas;
    }

    public String getStatus(){
        return status;
    }

    public int getStatusCode(){
        return statusCode;
    }

    public void setAreas(List<AreasItem> areas){
        this.areas = areas;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setStatusCode(int statusCode){
        this.statusCode = statusCode;
    }

    @Override
	public String toString(){
		return
				"AreaListResponse{" +
						"status_code = '" + statusCode + '\'' +
						",areas = '" + areas + '\'' +
						",status = '" + status + '\'' +
						"}";
	}

}
