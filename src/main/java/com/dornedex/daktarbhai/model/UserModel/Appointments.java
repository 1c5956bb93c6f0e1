/*
 * Maps one appointment record from JSON. It nests a DoctorInfo under "doctor" and a ChamberInfo
 * under "onChamber", and keeps every other value as a plain String. The class has no setters, so
 * fields are filled only by Gson's reflection when a reply is parsed. Callers then read them
 * through getters or print them with toString. Any key absent from the JSON leaves its field null,
 * and nothing here checks or converts the values.
 */
package com.dornedex.daktarbhai.model.UserModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Appointments {
    /**
     * Gson builds this and onChamber as nested objects from JSON objects under these keys; a JSON
     * null or missing key leaves them null, so getDoctor and getOnChamber can return null.
     */
    @Expose
    @SerializedName("doctor")
    private DoctorInfo doctor;
    @Expose
    @SerializedName("onChamber")
    private ChamberInfo onChamber;
    @Expose
    @SerializedName("appointment_id")
    private String appointment_id;
    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("doctor_schedule_id")
    private String doctor_schedule_id;
    /**
     * Date and time stay as raw strings, and no format is checked here, so any parsing happens in
     * the caller.
     */
    @Expose
    @SerializedName("booking_date")
    private String booking_date;
    @Expose
    @SerializedName("booking_time")
    private String booking_time;
    @Expose
    @SerializedName("appointment_for")
    private String appointment_for;
    @Expose
    @SerializedName("visit_type")
    private String visit_type;
    @Expose
    @SerializedName("reason_for_appointment")
    private String reason_for_appointment;
    @Expose
    @SerializedName("contact_to_whom")
    private String contact_to_whom;
    @Expose
    @SerializedName("contact_number")
    private String contact_number;
    @Expose
    @SerializedName("patient_name")
    private String patient_name;
    @Expose
    @SerializedName("patient_mobile")
    private String patient_mobile;
    @Expose
    @SerializedName("patient_email")
    private String patient_email;
    @Expose
    @SerializedName("booking_status")
    private String booking_status;

    public String getAppointment_for() {
        return appointment_for;
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getContact_to_whom() {
        return contact_to_whom;
    }

    public DoctorInfo getDoctor() {
        return doctor;
    }

    public String getDoctor_schedule_id() {
        return doctor_schedule_id;
    }

    public ChamberInfo getOnChamber() {
        return onChamber;
    }

    public String getPatient_email() {
        return patient_email;
    }

    public String getPatient_mobile() {
        return patient_mobile;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getReason_for_appointment() {
        return reason_for_appointment;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVisit_type() {
        return visit_type;
    }

    /**
     * Builds a one-line dump of every field in declaration order, quoting the string fields. Null
     * fields print as null. DoctorInfo and ChamberInfo define no toString, so doctor and onChamber
     * appear as the default class name with a hash code rather than their contents.
     */
    @Override
    public String toString() {
        return "Appointments{" +
                "doctor=" + doctor +
                ", onChamber=" + onChamber +
                ", appointment_id='" + appointment_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", doctor_schedule_id='" + doctor_schedule_id + '\'' +
                ", booking_date='" + booking_date + '\'' +
                ", booking_time='" + booking_time + '\'' +
                ", appointment_for='" + appointment_for + '\'' +
                ", visit_type='" + visit_type + '\'' +
                ", reason_for_appointment='" + reason_for_appointment + '\'' +
                ", contact_to_whom='" + contact_to_whom + '\'' +
                ", contact_number='" + contact_number + '\'' +
                ", patient_name='" + patient_name + '\'' +
                ", patient_mobile='" + patient_mobile + '\'' +
                ", patient_email='" + patient_email + '\'' +
                ", booking_status='" + booking_status + '\'' +
                '}';
    }
}
