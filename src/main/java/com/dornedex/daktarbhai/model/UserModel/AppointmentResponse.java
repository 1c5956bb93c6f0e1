/*
 * Holds one appointment reply as Gson reads it from JSON: the nested Appointments record under
 * "appointment", plus the reply's "status" and "status_code" strings, all exposed through getters
 * only.
 */
package com.dornedex.daktarbhai.model.UserModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AppointmentResponse {

    @Expose
    @SerializedName("appointment")
    private Appointments appointment;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String status_code;

    public Appointments getAppointment() {
        return appointment;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }
}
