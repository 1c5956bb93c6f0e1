package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

/**
 * Wraps the list under the "articles" key; the getter name differs from the key.
 */
@Keep
public class RelatedBlog {
    @a_2
    @c_2("articles")
    private ArrayList<Blog> relateArticle;

    public ArrayList<Blog> getRelateArticle() {
        return relateArticle;
    }
}
