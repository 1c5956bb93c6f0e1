/*
 * Reply that carries a list of divisions, each mapped by Gson into a DivisionsItem, with the
 * reply's status text and status code.
 */
package com.dornedex.daktarbhai.model.sample_collection.address;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class DivisionListResponse {

    /**
     * Null when the divisions key is absent and empty for an empty JSON array, so callers must
     * tell the two cases apart before showing a list.
     */
    @SerializedName("divisions")
    private List<DivisionsItem> divisions;

    @SerializedName("status")
    private String status;

    /**
     * A String like the district reply's status_code, not an int as in AreaListResponse.
     */
    @SerializedName("status_code")
    private String statusCode;

    public List<DivisionsItem> getDivisions(){
        return divisions;
    }

    public String getStatus(){
        return status;
    }

    public String getStatusCode(){
        return statusCode;
    }

    public void setDivisions(List<DivisionsItem> divisions){
        this.divisions = divisions;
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
				"DivisionListResponse{" +
						"status_code = '" + statusCode + '\'' +
						",divisions = '" + divisions + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
