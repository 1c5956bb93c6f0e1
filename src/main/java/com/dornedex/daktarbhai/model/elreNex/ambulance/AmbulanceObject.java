/*
 * Response holding one AmbulanceContent under the key ambulance, plus status and status_code, both
 * kept as strings.
 */
package com.dornedex.daktarbhai.model.elreNex.ambulance;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AmbulanceObject {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * The field is named ambulances but maps the singular key ambulance and is returned by
     * getAmbulance.
     */
    @SerializedName("ambulance")
    @Expose
    private AmbulanceContent ambulances;

    public AmbulanceContent getAmbulance() {
        return ambulances;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
