/*
 * Holds hospital stay details. Gson fills the snake_case fields by name, the getters expose them
 * under camelCase names, and the dates stay as unparsed strings.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

@Keep
public class HospitalInfo {
    private String admission_date;
    private String discharge_date;
    private String hospital_name;

    public HospitalInfo() { }

    public String getAdmissionDate() { return admission_date; }

    public String getDischargeDate() { return discharge_date; }

    public String getHospitalName() { return hospital_name; }

}
