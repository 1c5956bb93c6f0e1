/*
 * One page of discount history. It holds the Discounts list, a PaginationModel for paging, the
 * user as a LoginModel, and the status and status code as strings. Data flows one way, from the
 * JSON into these fields to the getters.
 */
package com.dornedex.daktarbhai.model.availDiscountHistory;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only paginator carries SerializedName; the other fields rely on their names matching the JSON keys exactly.
 */
@Keep
public class AvailDiscountHistoryContent {
    private String status;
    @Expose
    @SerializedName("paginator")
    private PaginationModel paginator;
    /**
     * The getter is named getStatusCode, but the field must keep the name status_code to match its
     * key.
     */
    private String status_code;
    private ArrayList<Discounts> discounts;
    /**
     * The nested user object is parsed into LoginModel under the key user.
     */
    private LoginModel user;

    public ArrayList<Discounts> getDiscounts() {
        return discounts;
    }

    public PaginationModel getPaginator() {
        return paginator;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }

    public LoginModel getUser() {
        return user;
    }
}
