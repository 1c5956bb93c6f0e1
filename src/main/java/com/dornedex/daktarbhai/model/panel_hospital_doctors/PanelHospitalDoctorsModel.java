package com.dornedex.daktarbhai.model.panel_hospital_doctors;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Every field is a String, including doctor_id. Compare ids with equals(), never ==.
 */
@Keep
public class PanelHospitalDoctorsModel {
    @a_2
    @c_2("doctor_id")
    private String doctor_id;
    @a_2
    @c_2("image")
    private String image;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("designation")
    private String designation;
    @a_2
    @c_2("qualification")
    private String qualification;
    /**
     * Held as one String, not as a list, so any splitting into separate items happens elsewhere.
     */
    @a_2
    @c_2("specialities")
    private String specialities;
    @a_2
    @c_2("gender")
    private String gender;
    /**
     * mobile and mobile_2 are separate, and either may be null independently of the other.
     */
    @a_2
    @c_2("mobile")
    private String mobile;
    @a_2
    @c_2("mobile_2")
    private String mobile_2;
    @a_2
    @c_2("email")
    private String email;
    @a_2
    @c_2("address")
    private String address;
    @a_2
    @c_2("district_name")
    private String district_name;

    public String getAddress() {
        return address;
    }

    public String getDesignation() {
        return designation;
    }

    /**
     * The getter name keeps the underscore of the field; renaming it breaks every caller.
     */
    public String getDistrict_name() {
        return district_name;
    }

    /**
     * Named getDoctorId while the field is doctor_id.
     */
    public String getDoctorId() {
        return doctor_id;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_2() {
        return mobile_2;
    }

    public String getName() {
        return name;
    }

    public String getQualification() {
        return qualification;
    }

    public String getSpecialities() {
        return specialities;
    }
}
