/*
 * One question topic as the server sends it: id, title, description, image path and sort order,
 * all strings and read-only once decoded.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.question;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class QuestionTopic
{
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image_path")
    private String image_path;

    /**
     * Text, so sorting on it is lexical and puts "10" before "2" unless callers parse it first.
     */
    @Expose
    @SerializedName("sort_order")
    private String sort_order;

    public QuestionTopic()
    {

    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getSort_order() {
        return sort_order;
    }
}
