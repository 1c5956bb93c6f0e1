/*
 * Charge details for one ambulance, read as strings from the service_charge and
 * service_charge_type keys and nested under the service key of AmbulanceContent.
 */
package com.dornedex.daktarbhai.model.elreNex.ambulance;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AmbulanceService {

    @SerializedName("service_charge_type")
    @Expose
    private String service_charge_type;

    /**
     * Stored as text, so the amount must be parsed before any arithmetic.
     */
    @SerializedName("service_charge")
    @Expose
    private String service_charge;

    public String getService_charge() {
        return service_charge;
    }

    public String getService_charge_type() {
        return service_charge_type;
    }
}
