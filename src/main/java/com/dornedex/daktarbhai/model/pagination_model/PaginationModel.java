package com.dornedex.daktarbhai.model.pagination_model;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * The int fields default to 0 when absent. A currentPage of 0 with totalPages 0 means nothing was
 * set, not an empty first page.
 */
@Keep
public class PaginationModel {
    @a_2
    @c_2("current_page")
    private int currentPage;
    @a_2
    @c_2("total_pages")
    private int totalPages;
    @a_2
    @c_2("previous_page_url")
    private String previousPageUrl;
    /**
     * May be null. Compare currentPage with totalPages rather than relying on this URL alone.
     */
    @a_2
    @c_2("next_page_url")
    private String nextPageUrl;
    /**
     * Also defaults to 0 when absent, so guard against 0 before dividing by it.
     */
    @a_2
    @c_2("record_per_page")
    private int recordPerPage;

    // Getter Methods

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getPreviousPageUrl() {
        return previousPageUrl;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public int getRecordPerPage() {
        return recordPerPage;
    }

    /**
     * Includes both page URLs, which print as "null" when unset.
     */
    @Override
    public String toString() {
        return "PaginationModel{" +
                "currentPage=" + currentPage +
                ", totalPages=" + totalPages +
                ", previousPageUrl='" + previousPageUrl + '\'' +
                ", nextPageUrl='" + nextPageUrl + '\'' +
                ", recordPerPage=" + recordPerPage +
                '}';
    }
}
