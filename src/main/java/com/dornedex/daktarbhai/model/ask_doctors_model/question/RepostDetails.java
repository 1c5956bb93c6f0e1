/*
 * One repost request attached to a question: the requested details and who asked for them, both
 * plain strings that Gson fills and that are read back through getters.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RepostDetails
{
    @Expose
    @SerializedName("requested_details")
    private String requested_details;

    @Expose
    @SerializedName("requested_by")
    private String requested_by;

    public RepostDetails()
    {

    }

    public String getRequested_details() {
        return requested_details;
    }

    public String getRequested_by() {
        return requested_by;
    }
}
