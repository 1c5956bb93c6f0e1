/*
 * Top-level Gson model of a question-details response. It holds the status strings, the question
 * itself as a LorreMexContent and a RelateQuestion wrapper whose list carries the related
 * questions, so one parse gives both the main item and its related items.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.Answer;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;

@Keep
public class LorreMexDetailsContent
{
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Read through getStatusCode(); it is kept as text, so a caller must parse it before any
     * numeric comparison.
     */
    @Expose
    @SerializedName("status_code")
    private String status_code;

    @Expose
    @SerializedName("askQuestion")
    private LorreMexContent askQuestion;

    @Expose
    @SerializedName("related")
    private RelateQuestion related;

    public LorreMexDetailsContent()
    {

    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }

    public LorreMexContent getAskQuestion() {
        return askQuestion;
    }

    public RelateQuestion getRelated() {
        return related;
    }
}
