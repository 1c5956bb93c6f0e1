/*
 * Holds a provider's contact person: department, designation, email, name and phone. Gson fills
 * each field from its @SerializedName key. Paired setters let callers change any value afterwards,
 * or fill a hand-built instance that starts with all fields null. Nothing checks format, so an
 * email or phone is whatever string was sent or set.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ContactPersonInfo {

    /**
     * Each field maps one snake_case key to a camelCase name. Renaming a field does not affect
     * parsing, but changing the key string does.
     */
    @Expose
    @SerializedName("contact_person_department")
    private String contactPersonDepartment;
    @Expose
    @SerializedName("contact_person_designation")
    private String contactPersonDesignation;
    @Expose
    @SerializedName("contact_person_email")
    private String contactPersonEmail;
    @Expose
    @SerializedName("contact_person_name")
    private String contactPersonName;
    @Expose
    @SerializedName("contact_person_phone")
    private String contactPersonPhone;

    /**
     * Leaves every field null, so callers that render the contact should handle missing values.
     */
    public ContactPersonInfo() {
    }

    /**
     * Get {@link #contactPersonDepartment}
     * */
    public String getContactPersonDepartment() {
        return contactPersonDepartment;
    }

    /**
     * Get {@link #contactPersonDesignation}
     * */
    public String getContactPersonDesignation() {
        return contactPersonDesignation;
    }

    /**
     * Get {@link #contactPersonEmail}
     * */
    public String getContactPersonEmail() {
        return contactPersonEmail;
    }

    /**
     * Get {@link #contactPersonName}
     * */
    public String getContactPersonName() {
        return contactPersonName;
    }

    /**
     * Get {@link #contactPersonPhone}
     * */
    public String getContactPersonPhone() {
        return contactPersonPhone;
    }

    /**
     * Set {@link #contactPersonDepartment}
     * */
    public void setContactPersonDepartment(String contactPersonDepartment) {
        this.contactPersonDepartment = contactPersonDepartment;
    }

    /**
     * Set {@link #contactPersonDesignation}
     * */
    public void setContactPersonDesignation(String contactPersonDesignation) {
        this.contactPersonDesignation = contactPersonDesignation;
    }

    /**
     * Set {@link #contactPersonEmail}
     * */
    public void setContactPersonEmail(String contactPersonEmail) {
        this.contactPersonEmail = contactPersonEmail;
    }

    /**
     * Set {@link #contactPersonName}
     * */
    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    /**
     * Set {@link #contactPersonPhone}
     * */
    public void setContactPersonPhone(String contactPersonPhone) {
        // Stores the value as given, including null or empty text.
        this.contactPersonPhone = contactPersonPhone;
    }
}
