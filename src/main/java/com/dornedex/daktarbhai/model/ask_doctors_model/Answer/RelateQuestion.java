/*
 * Wraps the "related" JSON object so that its "questions" array decodes into LorreMexContent, the
 * same type used for the main question.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.Answer;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.ask_doctors_model.question.LorreMexContent;

import java.util.ArrayList;

@Keep
public class RelateQuestion
{
    @Expose
    @SerializedName("questions")
    private ArrayList<LorreMexContent> questions;

    public RelateQuestion()
    {

    }

    /**
     * Returns the field itself rather than a copy, so a caller's edits change this object.
     */
    public ArrayList<LorreMexContent> getQuestions() {
        return questions;
    }
}
