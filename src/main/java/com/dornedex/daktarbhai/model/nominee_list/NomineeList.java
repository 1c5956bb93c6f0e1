package com.dornedex.daktarbhai.model.nominee_list;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

@Keep
public class NomineeList {

    @c_2("address")
    @a_2
    private String address;
    @c_2("age_during_registration")
    @a_2
    private String ageDuringRegistration;
    @c_2("contact_number")
    @a_2
    private String contactNumber;
    @c_2("date_of_birth")
    @a_2
    private String dateOfBirth;
    /**
     * Integer rather than int, so an absent value stays null instead of becoming 0; callers must
     * check for null before unboxing.
     */
    @c_2("id")
    @a_2
    private Integer id;
    /**
     * The string in the annotation above each field is the key this field is tied to; renaming the
     * Java field leaves that key unchanged.
     */
    @c_2("nominee_name")
    @a_2
    private String nomineeName;
    @c_2("relation")
    @a_2
    private String relation;
    @c_2("user_id")
    @a_2
    private Integer userId;
    @c_2("user_name")
    @a_2
    private String userName;

    /**
     * Every getter may return null when its field was never set.
     */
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
