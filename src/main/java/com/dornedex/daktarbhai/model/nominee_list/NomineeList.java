/*
 * Holds one nominee entry that Gson maps from the JSON object whose keys appear in the
 * @SerializedName annotations, and NomineeListResponse carries a list of these. Fields start unset
 * and are filled either by Gson through reflection or by the setters. The getters return exactly
 * what was stored, with no conversion. No field is validated, so any key missing from the JSON
 * leaves its field null.
 */
package com.dornedex.daktarbhai.model.nominee_list;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class NomineeList {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("age_during_registration")
    @Expose
    private String ageDuringRegistration;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("nominee_name")
    @Expose
    private String nomineeName;
    @SerializedName("relation")
    @Expose
    private String relation;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_name")
    @Expose
    private String userName;

    public String getAddress() {
        return address;
    }

    public String getAgeDuringRegistration() {
        return ageDuringRegistration;
    }

    public String getContactNumber() {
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

    //Setters

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgeDuringRegistration(String ageDuringRegistration) {
        this.ageDuringRegistration = ageDuringRegistration;
    }

    public void setContactNumber(String contactNumber) {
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
