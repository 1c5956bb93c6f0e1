/*
 * Top-level response for a single hospital. Gson fills the status and status code strings plus one
 * HospitalContent from the "hospital" key, which is null when that key is absent. Only getters
 * exist, so deserialization is the only source of values.
 */
package com.dornedex.daktarbhai.model.elreNex.hospital;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HospitalObject {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private String status_code;
    @SerializedName("hospital")
    @Expose
    private HospitalContent hospital;

    public HospitalContent getHospital() {
        return hospital;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
