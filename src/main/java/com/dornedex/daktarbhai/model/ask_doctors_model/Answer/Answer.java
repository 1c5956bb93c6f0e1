/*
 * Gson-mapped model of one doctor's answer. JSON keys fill the private fields by reflection
 * through the empty constructor, and callers read them back only through getters. The nested
 * "doctor" object decodes into a DoctorInformation, and @Keep stops shrinking from removing the
 * class that reflection relies on.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.Answer;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Answer
{
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("answer_details")
    private String answer_details;

    /**
     * A nested object that stays null when the "doctor" key is missing, so callers of getDoctor()
     * must check it before reading its fields.
     */
    @Expose
    @SerializedName("doctor")
    private DoctorInformation doctor;

    @Expose
    @SerializedName("published_at")
    private String published_at;

    @Expose
    @SerializedName("published_before")
    private String published_before;

    public Answer()
    {

    }

    public String getId() {
        return id;
    }

    public String getAnswer_details() {
        return answer_details;
    }

    public DoctorInformation getDoctor() {
        return doctor;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getPublished_before() {
        return published_before;
    }
}
