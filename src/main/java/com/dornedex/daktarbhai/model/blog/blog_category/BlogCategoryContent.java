/*
 * Holds a decoded blog-category response: a MetaData block, the category list and status strings.
 * Gson fills the fields from the annotated keys, and setCategories lets a caller replace the list
 * after parsing.
 */
package com.dornedex.daktarbhai.model.blog.blog_category;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.home.blogCategories;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class BlogCategoryContent {

    /**
     * The key is the capitalised "MetaData"; it must match the JSON exactly for this field to be
     * filled.
     */
    @Expose
    @SerializedName("MetaData")
    private MetaData _metadata;

    @Expose
    @SerializedName("categories")
    private ArrayList<blogCategories> categories;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    /**
     * Constructor of {@link BlogCategoryContent}
     * */
    public BlogCategoryContent() {}

    public ArrayList<blogCategories> getCategories() {
        return categories;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }

    public MetaData get_metadata() {
        return _metadata;
    }

    public void setCategories(ArrayList<blogCategories> categories) {
        this.categories = categories;
    }
}
