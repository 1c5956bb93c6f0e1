/*
 * Paging metadata returned with a subscription history page. Gson binds it through
 * @SerializedName, so the camelCase Java names map to snake_case keys. Plain setters for every
 * field let the object also be built or adjusted in code.
 */
package com.dornedex.daktarbhai.model.subcription_history;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SubPaginator {

    /**
     * These Integer wrappers stay null when a key is missing. Unboxing such a value into an int,
     * for example in a page comparison, throws NullPointerException.
     */
    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    /**
     * Typed Object, so Gson stores whatever JSON type arrives: a String for text, null for JSON
     * null. Callers must check the type before casting.
     */
    @SerializedName("previous_page_url")
    @Expose
    private Object previousPageUrl;
    @SerializedName("record_per_page")
    @Expose
    private Integer recordPerPage;
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public Object getPreviousPageUrl() {
        return previousPageUrl;
    }

    public Integer getRecordPerPage() {
        return recordPerPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPreviousPageUrl(Object previousPageUrl) {
        this.previousPageUrl = previousPageUrl;
    }

    public void setRecordPerPage(Integer recordPerPage) {
        this.recordPerPage = recordPerPage;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
