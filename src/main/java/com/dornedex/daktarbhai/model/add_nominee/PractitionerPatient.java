/*
 * Maps one nominee record from JSON, with getters and setters for every field. Most values are
 * strings, the two ids are boxed Integers, and the contact number and address are plain Object.
 * Gson fills the fields by reflection, and callers may then overwrite any of them through the
 * setters.
 */
package com.dornedex.daktarbhai.model.add_nominee;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PractitionerPatient {

    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("nominee_name")
    private String nomineeName;
    /**
     * Boxed Integer lets a JSON null or a missing key stay null instead of becoming 0. A
     * non-integer value such as "abc" makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("relation")
    private String relation;
    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    /**
     * The age is kept as a string, so no numeric check or conversion happens here.
     */
    @Expose
    @SerializedName("age_during_registration")
    private String ageDuringRegistration;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: null stays null, a string
     * becomes String, a number becomes Double (e.g. 1712 gives 1712.0), and an object or array
     * becomes a map or list. Callers must check the type before using it.
     */
    @Expose
    @SerializedName("contact_number")
    private Object contactNumber;
    @Expose
    @SerializedName("address")
    private Object address;

    public Object getAddress() {
        return address;
    }

    public String getAgeDuringRegistration() {
        return ageDuringRegistration;
    }

    public Object getContactNumber() {
        return contactNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public Integer getId() {
        return id;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public String getRelation() {
        return relation;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setAgeDuringRegistration(String ageDuringRegistration) {
        this.ageDuringRegistration = ageDuringRegistration;
    }

    public void setContactNumber(Object contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
