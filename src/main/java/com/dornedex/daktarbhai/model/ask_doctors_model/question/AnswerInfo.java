/*
 * Counters for a question (views, up votes, down votes and answers), all carried as JSON strings.
 * Only the view count has a setter, so it can be changed locally without a new response.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AnswerInfo
{
    @Expose
    @SerializedName("total_view")
    private String total_view;

    @Expose
    @SerializedName("vote_up")
    private String vote_up;

    @Expose
    @SerializedName("vote_down")
    private String vote_down;

    /**
     * Text, so a value such as "3" must be parsed before any arithmetic; a missing key leaves it
     * null.
     */
    @Expose
    @SerializedName("total_answer")
    private String total_answer;

    public AnswerInfo()
    {

    }

    public String getTotal_view() {
        return total_view;
    }

    public String getVote_up() {
        return vote_up;
    }

    public String getVote_down() {
        return vote_down;
    }

    public void setTotal_view(String total_view) {
        this.total_view = total_view;
    }

    public String getTotal_answer() {
        return total_answer;
    }
}
