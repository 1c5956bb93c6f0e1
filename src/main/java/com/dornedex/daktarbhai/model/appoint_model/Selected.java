/*
 * Holds only the appointment_date string, shared by AppointmentDoctor and
 * AppointmentDoctorsResponse. It is null when the JSON omits the key.
 */
package com.dornedex.daktarbhai.model.appoint_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Selected implements Serializable
{

    @SerializedName("appointment_date")
    @Expose
    private String appointment_date;

    public Selected() {
    }

    public String getAppointment_date() {
        return appointment_date;
    }
}
