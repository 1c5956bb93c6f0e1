/*
 * Detail response for one blog post. It holds the post itself, its related posts wrapped in
 * RelatedBlog, and the status and status code.
 */
package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BlogDetailsContent {
    @Expose
    @SerializedName("blog")
    private Blog blog;
    /**
     * Related posts are reached through getRelated().getRelateArticle(). Either level is null when
     * its key is absent.
     */
    @Expose
    @SerializedName("related")
    private RelatedBlog related;

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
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
