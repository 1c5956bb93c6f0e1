/*
 * Holds a decoded bookmarks response. Gson fills the three fields from the keys named in
 * @SerializedName, and callers read them through the getters. A key missing from the JSON leaves
 * its field null.
 */
package com.dornedex.daktarbhai.model.blog.blog_category;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.blog.Blog;

import java.util.ArrayList;

@Keep
public class BlogBookmarks {

    /**
     * The JSON key is the singular "blog", but the field holds the whole list.
     */
    @Expose
    @SerializedName("blog")
    private ArrayList<Blog> blogs;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    /**
     * Constructor of {@link #BlogBookmarks}
     * */
    public BlogBookmarks() {}

    /**
     * Get {@link #blogs}
     * */
    public ArrayList<Blog> getBlogs() {
        // Returns the parsed list itself, not a copy, so a caller's changes are seen by every
        // later reader.
        return blogs;
    }

    /**
     * Get {@link #status}
     * */
    public String getStatus(){
        return status;
    }

    /**
     * Get {@link #statusCode}
     * */
    public String getStatusCode(){
        return statusCode;
    }
}
