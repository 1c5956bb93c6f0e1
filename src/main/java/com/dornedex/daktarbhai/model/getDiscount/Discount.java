/*
 * A discount entry with a code, a status, its Provider and a list of Services; with no
 * @SerializedName, a reflective mapper would match keys to these exact field names.
 */
package com.dornedex.daktarbhai.model.getDiscount;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Discount {


    private String discount_code;

    private String status;

    private Provider provider;

    /**
     * Null when the key is absent.
     */
    private ArrayList<Services> services;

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
