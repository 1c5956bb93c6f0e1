/*
 * A single blog post parsed from JSON. BlogContent holds it in paged lists, BlogDetailsContent
 * holds it as the main post, and RelatedBlog holds it among related articles. Every field except
 * is_favourite and writer is a String. toString prints only the id, title and categories.
 */
package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.blog.blog_category.BlogWriter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Blog {
    @Expose
    @SerializedName("intro")
    private String intro;
    /**
     * Because this is a primitive boolean, a missing key gives false rather than null. Its getter
     * is named is_favourite(), not isFavourite.
     */
    @Expose
    @SerializedName("is_favourite")
    private boolean is_favourite;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("featured_image_app")
    private String featured_image_app;
    @Expose
    @SerializedName("slug")
    private String slug;
    /**
     * featured is text, not a boolean, so callers must compare its string value.
     */
    @Expose
    @SerializedName("featured")
    private String featured;
    @Expose
    @SerializedName("featured_image")
    private String featured_image;
    @Expose
    @SerializedName("published_at")
    private String published_at;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("published_before")
    private String published_before;
    @Expose
    @SerializedName("publish_status")
    private String publish_status;
    /**
     * categories is a single String, not a list, so any splitting is up to the caller.
     */
    @Expose
    @SerializedName("categories")
    private String categories;


    /**
     * The writer is a nested object parsed into BlogWriter from the blog_category package.
     */
    @Expose
    @SerializedName("writer")
    private BlogWriter writer;

    public String getCategories() {
        return categories;
    }

    public String getDescription() {
        return description;
    }

    public String getFeatured() {
        return featured;
    }

    public String getFeatured_image() {
        return featured_image;
    }

    public String getFeatured_image_app() {
        return featured_image_app;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getLink() {
        return link;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getPublished_before() {
        return published_before;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public boolean is_favourite() {
        return is_favourite;
    }

    public BlogWriter getWriter() {
        return writer;
    }

    /**
     * The output stays short and also appears inside BlogContent's toString. A null field prints
     * as the word null: id 7, title Hi and no categories give Blog{id='7', title='Hi',
     * categories='null'}.
     */
    @Override
    public String toString() {
        return "Blog{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", categories='" + categories + '\'' +
                '}';
    }
}
