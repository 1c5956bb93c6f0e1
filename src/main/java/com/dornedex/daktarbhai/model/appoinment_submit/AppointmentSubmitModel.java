/*
 * Gson fills this reply from JSON by the serialized names, and @Keep stops shrinking tools from
 * removing or renaming the fields Gson relies on.
 */
package com.dornedex.daktarbhai.model.appoinment_submit;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the appointment booking: its status and the stored appointment.
 */
@Keep
public class AppointmentSubmitModel {

    /**
     * Kept as a String, so a numeric status_code in the JSON arrives as text.
     */
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null when the reply carries no appointment key.
     */
    @SerializedName("appointment")
    @Expose
    private Appointment appointment;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public Appointment getAppointment() {
        return appointment;
    }
}
