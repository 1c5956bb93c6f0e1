/*
 * Describes one doctor in a specialist listing: contact details, designation, qualification,
 * specialities and the list of Chambers where the doctor practises. SpecialistContent holds a list
 * of these. The fields carry JSON-style names and have no setters, so a reflective mapper fills
 * them, and @Keep keeps those names intact.
 */
package com.dornedex.daktarbhai.model.specialistModels;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Doctors {

    private String address;
    /**
     * Each Chambers entry also repeats its own doctor_id. The list is null when the key is absent,
     * and the getter hands out this same instance.
     */
    private ArrayList<Chambers> chambers;
    private String designation;
    private String district_name;
    private String doctor_id;
    private String email;
    private String gender;
    private String image;
    private String mobile;
    private String mobile_2;
    private String name;
    private String qualification;
    private String specialities;

    public String getAddress() {
        return address;
    }

    public ArrayList<Chambers> getChambers() {
        return chambers;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDistrict_name() {
        return district_name;
    }

    /**
     * Unlike the other getters, this one drops the underscore, so callers use getDoctorId.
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
