/*
 * One service and its discount, both kept as unparsed strings.
 */
package com.dornedex.daktarbhai.model.availDiscountHistory;

import androidx.annotation.Keep;

@Keep
public class Services {

    private String discount;
    private String service_name;

    public String getDiscount() {
        return discount;
    }

    public String getService_name() {
        return service_name;
    }
}
