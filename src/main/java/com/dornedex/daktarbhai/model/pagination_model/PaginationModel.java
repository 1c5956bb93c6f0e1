/*
 * Maps the paging block of a list reply: the current page, the total page count, the records per
 * page and the URLs of the neighbouring pages. Only getters are offered, and toString prints every
 * field on one line.
 */
package com.dornedex.daktarbhai.model.pagination_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PaginationModel {
    @Expose
    @SerializedName("current_page")
    private int currentPage;
    @Expose
    @SerializedName("total_pages")
    private int totalPages;
    @Expose
    @SerializedName("previous_page_url")
    private String previousPageUrl;
    /**
     * Both URLs are null when absent or sent as JSON null, and string concatenation in toString
     * then prints nextPageUrl='null' with the word inside the quotes.
     */
    @Expose
    @SerializedName("next_page_url")
    private String nextPageUrl;
    @Expose
    @SerializedName("record_per_page")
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
