/*
 * Response for a discount lookup, bundling the Discount, a UserData, a type, effective and
 * valid-till dates, and status fields, all exposed read-only.
 */
package com.dornedex.daktarbhai.model.getDiscount;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.LoginModel.UserData;

@Keep
public class GetDiscountContent {
    private String effective_date;

    private String valid_till_date;

    private String type;

    private Discount discount;

    private String status;

    private UserData user;

    /**
     * Read through getStatusCode, whose name differs from the field; the dates above also stay as
     * strings, with no parsing or comparison here.
     */
    private String status_code;

    public Discount getDiscount() {
        return discount;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }

    public String getType() {
        return type;
    }

    public UserData getUser() {
        return user;
    }

    public String getValid_till_date() {
        return valid_till_date;
    }
}
