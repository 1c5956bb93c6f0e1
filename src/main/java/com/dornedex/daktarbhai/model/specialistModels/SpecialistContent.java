/*
 * Top-level wrapper of a specialist lookup: a status text, a status code kept as a String, and the
 * list of Doctors; each is null when missing from the payload.
 */
package com.dornedex.daktarbhai.model.specialistModels;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SpecialistContent {

    private ArrayList<Doctors> doctors;
    private String status;
    private String status_code;

    public ArrayList<Doctors> getDoctors() {
        return doctors;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }
}
