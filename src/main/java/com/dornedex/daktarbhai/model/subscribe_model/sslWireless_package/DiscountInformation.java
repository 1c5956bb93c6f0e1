/*
 * Holds one discount entry of a plan. Amount, expiry date, provider id and unit stay raw strings,
 * and nothing here parses or checks them.
 */
package com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package;

import androidx.annotation.Keep;

@Keep
public class DiscountInformation {
    private String amount;
    private String expire_date;
    private String provider_id;
    /**
     * A primitive, so it reads false when the value is absent rather than null.
     */
    private boolean is_active;
    private String unit;

    public String getAmount() {
        return amount;
    }

    public String getExpireDate() {
        return expire_date;
    }

    public String getProviderId() {
        return provider_id;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public String getUnit() {
        return unit;
    }
}
