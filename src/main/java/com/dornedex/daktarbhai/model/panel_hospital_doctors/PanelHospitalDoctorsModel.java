/*
 * Holds one doctor entry from the doctors array of PanelHospitalContents, with identity, contact
 * and location strings. Every field, doctor_id included, is a String. Only getters exist, so
 * values come solely from Gson and are returned as received.
 */
package com.dornedex.daktarbhai.model.panel_hospital_doctors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PanelHospitalDoctorsModel {
    @Expose
    @SerializedName("doctor_id")
    private String doctor_id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("designation")
    private String designation;
    @Expose
    @SerializedName("qualification")
    private String qualification;
    @Expose
    @SerializedName("specialities")
    private String specialities;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    /**
     * mobile_2 is read separately from mobile, and either may be null when its key is missing, so
     * callers need a null check before showing it.
     */
    @Expose
    @SerializedName("mobile_2")
    private String mobile_2;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("district_name")
    private String district_name;

    public String getAddress() {
        return address;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDistrict_name() {
        return district_name;
    }

    /**
     * getDoctorId renames doctor_id, while getDistrict_name and getMobile_2 keep the snake_case
     * field names, so callers must use these exact getter names.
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
