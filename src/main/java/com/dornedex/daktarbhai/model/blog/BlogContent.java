package com.dornedex.daktarbhai.model.blog;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

/**
 * One page of blogs with a paginator; blogs may be null or empty on the last page.
 */
@Keep
public class BlogContent {

    @a_2
    @c_2("blogs")
    private ArrayList<Blog> blogs;
    @a_2
    @c_2("status_code")
    private String statusCode;
    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("paginator")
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
     * Embeds every blog's toString, so the output grows with page size.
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
