/*
 * Holds a discount as a percentage and a fixed price, both optional. Gson fills them from the
 * discount_percentage and discount_price keys, or they are set through either constructor and the
 * setters.
 */
package com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TorvenixDiscount {
    /**
     * Boxed Long, so a missing key stays null; unboxing a null into a long throws
     * NullPointerException.
     */
    @SerializedName("discount_percentage")
    @Expose
    private Long discount_percentage;
    @SerializedName("discount_price")
    @Expose
    private Long discount_price;

    public TorvenixDiscount() {
    }

    public Long getDiscount_percentage() {
        return discount_percentage;
    }

    public Long getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_percentage(Long discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public void setDiscount_price(Long discount_price) {
        this.discount_price = discount_price;
    }

    public TorvenixDiscount(Long discount_percentage, Long discount_price) {
        this.discount_percentage = discount_percentage;
        this.discount_price = discount_price;
    }
}
