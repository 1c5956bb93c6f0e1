/*
 * Maps the doctor record nested inside an appointment. Gson reads the listed JSON keys into String
 * fields, and the getters return them unchanged. There are no setters, so the object is read-only
 * once parsed, and any missing key simply stays null.
 */
package com.dornedex.daktarbhai.model.UserModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DoctorInfo {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("designation")
    private String designation;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("qualification")
    private String qualification;
    /**
     * Uses the same JSON key as ChamberInfo's doctor_id, but nothing in either class links or
     * compares the two values.
     */
    @Expose
    @SerializedName("doctor_id")
    private String doctor_id;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    /**
     * Read independently of mobile, so either number can be null while the other is set.
     */
    @Expose
    @SerializedName("mobile_2")
    private String mobile_2;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("district_name")
    private String district_name;
    @Expose
    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getDoctor_id() {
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
}
