/*
 * Read-only Gson model of one nominee record linked to a user. Every value, including id, age and
 * date of birth, stays the string that was sent, with no parsing or validation in this class.
 */
package com.dornedex.daktarbhai.model.LoginModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class NomineeInfo {

    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Held as text, so a caller doing arithmetic must parse it and handle null or non-numeric
     * values.
     */
    @Expose
    @SerializedName("age_during_registration")
    private String ageDuringRegistration;
    @Expose
    @SerializedName("contact_number")
    private String contactNumber;
    /**
     * Keeps the JSON key's snake_case spelling, which carries into the getter getDate_of_birth.
     */
    @Expose
    @SerializedName("date_of_birth")
    private String date_of_birth;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("nominee_name")
    private String nomineeName;
    @Expose
    @SerializedName("relation")
    private String relation;
    /**
     * Stored as a string, like id, even though both are identifiers.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("user_name")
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

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getId() {
        return id;
    }

    public String getNomineeName() {
        return nomineeName;
    }

    public String getRelation() {
        return relation;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "NomineeInfo{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", nomineeName='" + nomineeName + '\'' +
                ", relation='" + relation + '\'' +
                ", ageDuringRegistration='" + ageDuringRegistration + '\'' +
                ", date_of_birth='" + date_of_birth + '\'' +
                ", address='" + address + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                '}';
    }
}
