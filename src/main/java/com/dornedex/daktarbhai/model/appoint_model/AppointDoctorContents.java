/*
 * Describes one doctor as Gson reads it: contact and profile text, an is_live flag and a list of
 * chambers, each carrying its own time slots. Apart from setIsLive, values are only read back, so
 * Gson fills them through reflection and the no-argument default constructor.
 */
package com.dornedex.daktarbhai.model.appoint_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Doctor entry shared by list and single-doctor responses. It is Serializable, chambers and their
 * slots too, so it can pass between screens.
 */
@Keep
public class AppointDoctorContents implements Serializable
{
    /**
     * The JSON key doctor_id lands in the field id and is read through getId. ChambersSchedule
     * also carries a doctor_id of its own, read through its getDoctorId.
     */
    @SerializedName("doctor_id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("qualification")
    @Expose
    private String qualification;

    @SerializedName("designation")
    @Expose
    private String designation;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("specialities")
    @Expose
    private String specialities;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("mobile_2")
    @Expose
    private String mobile_2;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("district_name")
    @Expose
    private String district_name;

    /**
     * This is an Integer rather than an int, so a missing is_live key leaves null instead of 0.
     * Unboxing it into an int without a null check throws NullPointerException.
     */
    @SerializedName("is_live")
    @Expose
    private Integer isLive;

    public Integer getIsLive() {
        return isLive;
    }

    public void setIsLive(Integer isLive) {
        this.isLive = isLive;
    }

    /**
     * This is null when the key is absent and empty when the JSON array is empty, so callers
     * iterating it need to handle both.
     */
    @SerializedName( "chambers" )
    @Expose
    private ArrayList<ChambersSchedule> chambers;

    public String getId() {
        return id;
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

    public String getDesignation() {
        return designation;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_2() {
        return mobile_2;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<ChambersSchedule> getChambers() {
        return chambers;
    }

    @Override
    public String toString() {
        // Builds a debug string by concatenation, so null fields print as the text null. Chambers
        // prints through ArrayList.toString, which calls toString on each ChambersSchedule.
        return "AppointDoctorContents{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", qualification='" + qualification + '\'' +
                ", designation='" + designation + '\'' +
                ", gender='" + gender + '\'' +
                ", specialities='" + specialities + '\'' +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobile_2='" + mobile_2 + '\'' +
                ", address='" + address + '\'' +
                ", district_name='" + district_name + '\'' +
                ", image='" + image + '\'' +
                ", chambers=" + chambers +
                '}';
    }
}
