package com.dornedex.daktarbhai.model.fcm_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The push topics listed for a user; also stored as JSON in the session to compare with the next
 * list.
 */
@Keep
public class FCMTopicList {
    @SerializedName("topics")
    @Expose
    private ArrayList<String> topics = new ArrayList<>();

    public ArrayList<String> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<String> topics) {
        this.topics = topics;
    }
}
