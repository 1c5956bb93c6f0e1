package com.dornedex.daktarbhai.model.ask_doctors_model.additionalinfo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One yes/no section of a question's additional info (fever, hypertensive, allergic, chronic,
 * drugs) with its note.
 */
@Keep
public class AdditionalStatus
{
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("note")
    private String note;

    public AdditionalStatus()
    {

    }

    public String getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }
}
