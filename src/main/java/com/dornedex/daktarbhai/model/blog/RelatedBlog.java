/*
 * Wraps the related articles list for one post. The key articles maps to a field named
 * relateArticle.
 */
package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RelatedBlog {
    @Expose
    @SerializedName("articles")
    private ArrayList<Blog> relateArticle;

    public ArrayList<Blog> getRelateArticle() {
        return relateArticle;
    }
}
