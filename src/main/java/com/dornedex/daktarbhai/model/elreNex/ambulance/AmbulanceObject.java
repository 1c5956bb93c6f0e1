package com.dornedex.daktarbhai.model.elreNex.ambulance;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Single-ambulance response. The field is named ambulances but holds one AmbulanceContent, read
 * through getAmbulance.
 */
@Keep
public class AmbulanceObject {
    @c_2("status")
    @a_2
    private String status;

    @c_2("status_code")
    @a_2
    private String statusCode;

    /**
     * Maps key "ambulance", in the singular, unlike the list key in AmbulanceRecord.
     */
    @c_2("ambulance")
    @a_2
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
