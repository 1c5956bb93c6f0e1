/*
 * Reply that carries a list of districts, each mapped by Gson into a DistrictsItem, with the
 * reply's status text and status code.
 */
package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class DistrictsListResponse {
    @SerializedName("districts")
    private List<DistrictsItem> districts;

    @SerializedName("status")
    private String status;

    /**
     * Kept as a String, so a bare JSON number is read as its text, e.g. 200 becomes "200", and
     * comparisons must use equals rather than ==.
     */
    @SerializedName("status_code")
    private String statusCode;

    public List<DistrictsItem> getDistricts(){
        return districts;
    }

    public String getStatus(){
        return status;
    }

    public String getStatusCode(){
        return statusCode;
    }

    public void setDistricts(List<DistrictsItem> districts){
        this.districts = districts;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setStatusCode(String statusCode){
        this.statusCode = statusCode;
    }

    @Override
	public String toString(){
		return
				"DistrictsListResponse{" +
						"status_code = '" + statusCode + '\'' +
						",districts = '" + districts + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
