/*
 * A service name with its discount amount, both held as strings.
 */
package com.dornedex.daktarbhai.model.getDiscount;

import androidx.annotation.Keep;

@Keep
public class Services {
    private String service_name;

    private String discount_amount;

    public String getDiscount_amount() {
        return discount_amount;
    }

    /**
     * The getter name is camel case while the field is service_name.
     */
    public String getServiceName() {
        return service_name;
    }
}
