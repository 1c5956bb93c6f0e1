/*
 * Response model for the topic list: status strings plus a "topics" array that decodes into
 * QuestionTopic items, the same type nested inside each LorreMexContent.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class QTopicContent
{
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    /**
     * Null if the key is absent; getTopics() returns this same list reference.
     */
    @Expose
    @SerializedName("topics")
    private ArrayList<QuestionTopic> topics;

    public QTopicContent()
    {

    }

    public String getStatus() {
        return status;
    }

    public ArrayList<QuestionTopic> getTopics() {
        return topics;
    }

    public String getStatus_code() {
        return status_code;
    }
}
