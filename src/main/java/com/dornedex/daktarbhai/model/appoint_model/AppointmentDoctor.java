/*
 * Wraps a single-doctor response: the doctor, status text and code, the selected appointment date
 * and an old_patient value. Unlike the list responses it has setters, so callers can change a
 * loaded instance. Java serialization of it succeeds only because every object it holds is
 * Serializable too.
 */
package com.dornedex.daktarbhai.model.appoint_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class AppointmentDoctor implements Serializable {

    @SerializedName("doctor")
    @Expose
    private AppointDoctorContents doctor;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_code")
    @Expose
    private String status_code;

    @SerializedName("selected")
    @Expose
    private Selected selected;

    /**
     * This is kept as a string and is null when absent; nothing here interprets it.
     */
    @SerializedName("old_patient")
    @Expose
    private String oldPatient;

    public String getOldPatient() {
        return oldPatient;
    }

    public void setOldPatient(String old_patient) {
        this.oldPatient = old_patient;
    }

    public AppointDoctorContents getDoctor() {
        return doctor;
    }

    public void setDoctor(AppointDoctorContents doctor) {
        this.doctor = doctor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public Selected getSelected() {
        return selected;
    }

    public void setSelected(Selected selected) {
        this.selected = selected;
    }
}
