/*
 * Holds one appointment record as Gson reads it from JSON. Gson fills every field by reflection,
 * since the class has only getters and a no-argument constructor. Most values arrive as strings,
 * ids included. The exception is created_at, a nested CreatedAt object, while updated_at stays a
 * plain string. Any key missing from the JSON leaves its field null.
 */
package com.dornedex.daktarbhai.model.appoinment_submit;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Appointment {
    @SerializedName("booking_date")
    @Expose
    private String booking_date;

    @SerializedName("updated_by")
    @Expose
    private String updated_by;

    @SerializedName("appointment_for")
    @Expose
    private String appointment_for;

    /**
     * This key holds a JSON object, so Gson maps it into CreatedAt; a plain string under
     * created_at would make parsing fail with a JsonSyntaxException.
     */
    @SerializedName("created_at")
    @Expose
    private CreatedAt createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updated_at;

    @SerializedName("booking_time")
    @Expose
    private String booking_time;

    @SerializedName("doctor_id")
    @Expose
    private String doctor_id;

    @SerializedName("contact_to_whom")
    @Expose
    private String contact_to_whom;

    @SerializedName("reason_for_appointment")
    @Expose
    private String reason_for_appoinment;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("created_by")
    @Expose
    private String created_by;

    @SerializedName("doctor_schedule_id")
    @Expose
    private String doctor_schedule_id;

    @SerializedName("appointment_id")
    @Expose
    private String appoinment_id;

    public Appointment() {
    }

    public String getBooking_date() {
        return booking_date;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getAppointmentFor() {
        return appointment_for;
    }

    public CreatedAt getCreatedAt() {
        return createdAt;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public String getDoctorId() {
        return doctor_id;
    }

    public String getContact_to_whom() {
        return contact_to_whom;
    }

    public String getReason_for_appoinment() {
        return reason_for_appoinment;
    }

    public String getUserId() {
        return user_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getDoctor_schedule_id() {
        return doctor_schedule_id;
    }

    public String getAppointmentId() {
        return appoinment_id;
    }
}
