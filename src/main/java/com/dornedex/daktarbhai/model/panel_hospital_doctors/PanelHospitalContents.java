/*
 * Wraps the panel hospital doctors reply: the status strings plus the doctors array, with each
 * entry deserialized into a PanelHospitalDoctorsModel.
 */
package com.dornedex.daktarbhai.model.panel_hospital_doctors;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PanelHospitalContents {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String status_code;
    @Expose
    @SerializedName("doctors")
    private ArrayList<PanelHospitalDoctorsModel> panelHospitalDoctorseModels;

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
