/*
 * Read-only Gson model of the doctor attached to an answer; every field, including the user id, is
 * a JSON string, and with no setters the values come only from deserialization.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.Answer;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DoctorInformation
{
    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Holds the "image" value exactly as sent; nothing here checks its form or turns it into
     * something loadable.
     */
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("qualification")
    private String qualification;

    @Expose
    @SerializedName("designation")
    private String designation;

    public DoctorInformation()
    {

    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getQualification() {
        return qualification;
    }

    public String getDesignation() {
        return designation;
    }
}
