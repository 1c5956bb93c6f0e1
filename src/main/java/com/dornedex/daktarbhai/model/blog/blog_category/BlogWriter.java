/*
 * Holds one writer's profile as decoded by Gson; it is read-only after parsing because only
 * getters are offered.
 */
package com.dornedex.daktarbhai.model.blog.blog_category;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BlogWriter {

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("short_bio")
    private String short_bio;

    /**
     * The article count arrives and stays as text, so a caller needing a number must parse it and
     * handle null or non-numeric values.
     */
    @Expose
    @SerializedName("total_articles")
    private String total_articles;

    @Expose
    @SerializedName("user_id")
    private String user_id;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getShort_bio() {
        return short_bio;
    }

    public String getTotal_articles() {
        return total_articles;
    }

    public String getUser_id() {
        return user_id;
    }
}
