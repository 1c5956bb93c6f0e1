package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * The post plus related posts; related is null when the key is missing.
 */
@Keep
public class BlogDetailsContent {
    @a_2
    @c_2("blog")
    private Blog blog;
    @a_2
    @c_2("related")
    private RelatedBlog related;

    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("status_code")
    private String status_code;

    public Blog getBlog() {
        return blog;
    }

    public String getStatus() {
        return status;
    }

    public RelatedBlog getRelated() {
        return related;
    }

    public String getStatusCode() {
        return status_code;
    }
}
