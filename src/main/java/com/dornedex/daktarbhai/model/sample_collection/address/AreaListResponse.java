/*
 * Reply that carries a list of areas, each mapped by Gson into an AreasItem, with the reply's
 * status text and an int status code.
 */
package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AreaListResponse {

    /**
     * Null, not empty, when the areas key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("areas")
	private List<AreasItem> areas;

    @SerializedName("status")
	private String status;

    /**
     * Read as an int here, while the district and division replies keep it as a String.
     */
    @SerializedName("status_code")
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
