/*
 * One page of blog posts with its status fields and a PaginationModel for fetching further pages.
 */
package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BlogContent {

    @Expose
    @SerializedName("blogs")
    private ArrayList<Blog> blogs;
    @Expose
    @SerializedName("status_code")
    private String statusCode;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * The key is paginator, but the field and getter are named pagination.
     */
    @Expose
    @SerializedName("paginator")
    private PaginationModel pagination;

    public ArrayList<Blog> getBlogs() {
        return blogs;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public PaginationModel getPagination() {
        return pagination;
    }

    /**
     * Each Blog in the list prints through Blog.toString and the pagination prints through
     * PaginationModel's toString. A null list or paginator prints as null.
     */
    @Override
    public String toString() {
        return "BlogContent{" +
                "blogs=" + blogs +
                ", statusCode='" + statusCode + '\'' +
                ", status='" + status + '\'' +
                ", pagination=" + pagination +
                '}';
    }
}
