package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.blog.blog_category.BlogWriter;

import p5.a_2;
import p5.c_2;

/**
 * A blog post; categories is one string, not a list.
 */
@Keep
public class Blog {
    @a_2
    @c_2("intro")
    private String intro;
    /**
     * Stays false when the key is absent, since a primitive boolean defaults to false.
     */
    @a_2
    @c_2("is_favourite")
    private boolean is_favourite;
    @a_2
    @c_2("description")
    private String description;
    /**
     * Separate from featured_image; both may be present and callers choose which one to show.
     */
    @a_2
    @c_2("featured_image_app")
    private String featured_image_app;
    @a_2
    @c_2("slug")
    private String slug;
    @a_2
    @c_2("featured")
    private String featured;
    @a_2
    @c_2("featured_image")
    private String featured_image;
    @a_2
    @c_2("published_at")
    private String published_at;
    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("title")
    private String title;
    @a_2
    @c_2("link")
    private String link;
    @a_2
    @c_2("published_before")
    private String published_before;
    @a_2
    @c_2("publish_status")
    private String publish_status;
    @a_2
    @c_2("categories")
    private String categories;


    @a_2
    @c_2("writer")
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

    /**
     * Named like the field rather than as a bean getter, so tools relying on isX naming may not
     * detect it.
     */
    public boolean is_favourite() {
        return is_favourite;
    }

    public BlogWriter getWriter() {
        return writer;
    }

    /**
     * Prints only id, title and categories so that logs stay short and omit the body text.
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
