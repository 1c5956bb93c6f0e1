/*
 * Full Gson model of one question. It covers the author details, title and body, privacy and
 * publishing flags, the topic list, the view and vote counters in AnswerInfo, the health details
 * in AskQuestionAdditionalInfoStatus, doctor answers and repost requests. The same type serves
 * list items, the main question of a detail response and its related questions. With no setters,
 * values come only from deserialization.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.ask_doctors_model.Answer.Answer;
import com.dornedex.daktarbhai.model.ask_doctors_model.additionalinfo.AskQuestionAdditionalInfoStatus;

import java.util.ArrayList;

@Keep
public class LorreMexContent
{
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("user_name")
    private String user_name;

    @Expose
    @SerializedName("user_age")
    private String user_age;

    @Expose
    @SerializedName("user_gender")
    private String user_gender;

    /**
     * A primitive boolean, so a missing "is_private" key leaves it false rather than null.
     */
    @Expose
    @SerializedName("is_private")
    private boolean is_private;

    @Expose
    @SerializedName("published_at")
    private boolean published_at;

    @Expose
    @SerializedName("published_before")
    private String published_before;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("featured")
    private String featured;

    @Expose
    @SerializedName("link")
    private String link;

    @Expose
    @SerializedName("publish_status")
    private String publish_status;

    /**
     * Uses the same QuestionTopic type as the topic-list response, so a topic read from either
     * source has the same fields.
     */
    @Expose
    @SerializedName("topics")
    private ArrayList<QuestionTopic> topics;

    @Expose
    @SerializedName("_info")
    private AnswerInfo _info;

    @Expose
    @SerializedName("additional_info")
    private AskQuestionAdditionalInfoStatus additional_info;

    /**
     * Each entry carries its own DoctorInformation. The list is null if the key is missing and
     * empty if the array is [], so code that walks the answers must handle both.
     */
    @Expose
    @SerializedName("answers")
    private ArrayList<Answer> answers;

    @Expose
    @SerializedName("repost_details")
    private ArrayList<RepostDetails> repost_details;

    public LorreMexContent()
    {

    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_age() {
        return user_age;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public boolean is_private()
    {
        return is_private;
    }

    public boolean isPublished_at() {
        return published_at;
    }

    public String getPublished_before() {
        return published_before;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getFeatured() {
        return featured;
    }

    public String getLink() {
        return link;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public ArrayList<QuestionTopic> getTopics() {
        return topics;
    }

    public AnswerInfo get_info() {
        return _info;
    }

    public AskQuestionAdditionalInfoStatus getAdditionalInfo() {
        return additional_info;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    public ArrayList<RepostDetails> getRepost_details() {
        return repost_details;
    }

    /**
     * Prints only the id and description, for example LorreMexContent{id='12',
     * description='Headache'}, so logs leave out the author and health details.
     */
    @Override
    public String toString() {
        return "LorreMexContent{" +
               "id='" + id + '\'' +
               ", description='" + description + '\'' +
               '}';
    }
}
