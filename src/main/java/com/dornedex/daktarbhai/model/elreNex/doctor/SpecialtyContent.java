/*
 * Holds the response that carries the list of Speciality entries under "specialities", along with
 * the status strings.
 */
package com.dornedex.daktarbhai.model.elreNex.doctor;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class SpecialtyContent {

    /**
     * This field and its getter use the snake_case name status_code, while the other wrappers name
     * it statusCode and getStatusCode.
     */
    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("specialities")
    private ArrayList<Speciality> specialities;


    public String getStatus_code() {
        return status_code;
    }

    public String getStatus() {
        return status;
    }


    public ArrayList<Speciality> getSpecialities() {
        return specialities;
    }
}
