/*
 * Response model for submitting a question, holding the status fields, an optional ResponseError
 * and the created question as a LorreMexContent. The status and status code have setters, so code
 * can fill an instance without parsing a response.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.commonStatus.ResponseError;

/**
 * Result of posting a question. The created question arrives under key "lorreMex" but is stored
 * as addQuestion.
 */
@Keep
public class AskQuestion
{
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    /**
     * Public and also returned by getError(); it stays null when the response carries no "error"
     * key.
     */
    @Expose
    @SerializedName("error")
    public ResponseError error;

    @Expose
    @SerializedName("lorreMex")
    private LorreMexContent addQuestion;

    public AskQuestion()
    {

    }

    public LorreMexContent getAddQuestion() {
        return addQuestion;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public ResponseError getError() {
        return error;
    }
}
