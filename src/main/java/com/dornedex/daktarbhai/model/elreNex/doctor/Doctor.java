/*
 * Models one doctor record as returned by the server, including a nested list of Chamber
 * locations. DoctorContent holds a list of these for a paged response. Gson can fill every field,
 * and the two constructors let code build an instance by hand. After construction, only the
 * chamber list can be changed, through its setter.
 */
package com.dornedex.daktarbhai.model.elreNex.doctor;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class Doctor {

    /**
     * The JSON key is "doctor_id", but the field and getter are named id. It holds a String,
     * unlike the int in Chamber.
     */
    @Expose
    @SerializedName("doctor_id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("qualification")
    private String qualification;

    @Expose
    @SerializedName("designation")
    private String designation;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("mobile_2")
    private String mobile_2;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Gson builds one Chamber per element of the "chambers" array. The list is null when the key
     * is absent, and setChambers can replace it later.
     */
    @Expose
    @SerializedName("chambers")
    private ArrayList<Chamber> chambers;

    /**
     * Specialities arrive here as a single string, not as a list like the one in SpecialtyContent.
     * Any splitting of this value happens outside this class.
     */
    @Expose
    @SerializedName("specialities")
    private String specialities;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("district_name")
    private String district_name;

    /**
     * This empty constructor leaves every field null until Gson or setChambers fills it.
     */
    public Doctor() {
    }

    /**
     * Code that builds a doctor this way gets chambers, specialities and image as null, because
     * this constructor does not set them. Only chambers can be added afterwards, through
     * setChambers.
     */
    public Doctor(String id, String name, String qualification, String designation, String gender, String email, String mobile, String mobile_2, String address, String district_name) {
        this.id = id;
        this.name = name;
        this.qualification = qualification;
        this.designation = designation;
        this.gender = gender;
        this.email = email;
        this.mobile = mobile;
        this.mobile_2 = mobile_2;
        this.address = address;
        this.district_name = district_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQualification() {
        return qualification;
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

    public ArrayList<Chamber> getChambers() {
        return chambers;
    }

    /**
     * The setter stores the list reference as given, with no copy, so later changes to the
     * caller's list show up in this doctor.
     */
    public void setChambers(ArrayList<Chamber> chambers) {
        this.chambers = chambers;
    }

    public String getSpecialities() {
        return specialities;
    }

    public String getImage() {
        return image;
    }

    public String getDistrict_name() {
        return district_name;
    }


}
