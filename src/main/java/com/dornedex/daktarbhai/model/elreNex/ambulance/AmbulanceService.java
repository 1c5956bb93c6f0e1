package com.dornedex.daktarbhai.model.elreNex.ambulance;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Charge info for an ambulance. Both values are raw Strings, so service_charge may not be numeric.
 */
@Keep
public class AmbulanceService {

    @c_2("service_charge_type")
    @a_2
    private String service_charge_type;

    @c_2("service_charge")
    @a_2
    private String service_charge;

    public String getService_charge() {
        return service_charge;
    }

    public String getService_charge_type() {
        return service_charge_type;
    }
}
