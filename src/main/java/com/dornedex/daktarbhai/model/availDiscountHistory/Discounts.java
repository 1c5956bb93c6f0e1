/*
 * One availed discount: date, code and status as strings, the Provider that gave it, and the
 * Services it covered.
 */
package com.dornedex.daktarbhai.model.availDiscountHistory;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Discounts {
    private String discount_avail_date;
    private String discount_code;
    private String status;
    private Provider provider;
    /**
     * This list is attached to the discount itself and is kept apart from Provider's own services
     * list.
     */
    private ArrayList<Services> services;

    public String getDiscount_avail_date() {
        return discount_avail_date;
    }

    public String getDiscount_code() {
        return discount_code;
    }

    public Provider getProvider() {
        return provider;
    }

    public ArrayList<Services> getServices() {
        return services;
    }

    public String getStatus() {
        return status;
    }
}
