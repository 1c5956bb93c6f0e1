package com.dornedex.daktarbhai.model.panel_hospital_doctors;

import androidx.annotation.Keep;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

@Keep
public class PanelHospitalContents {
    @a_2
    @c_2("status")
    private String status;
    /**
     * The field name keeps the underscore, but the getter is getStatusCode; both refer to the same
     * value.
     */
    @a_2
    @c_2("status_code")
    private String status_code;
    /**
     * Tied to the key "doctors". The field name's spelling is used as is by its getter, so
     * renaming the field means renaming the getter too.
     */
    @a_2
    @c_2("doctors")
    private ArrayList<PanelHospitalDoctorsModel> panelHospitalDoctorseModels;

    /**
     * Can be null when the list was never filled, so check it before iterating.
     */
    public ArrayList<PanelHospitalDoctorsModel> getPanelHospitalDoctorseModels() {
        return panelHospitalDoctorseModels;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
