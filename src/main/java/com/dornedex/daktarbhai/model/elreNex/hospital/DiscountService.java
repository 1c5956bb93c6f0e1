/*
 * Holds one service's name and discount as strings, filled by Gson from the "service_name" and
 * "discount" keys or built directly, and it implements Serializable so Java serialization can
 * carry it.
 */
package com.dornedex.daktarbhai.model.elreNex.hospital;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class DiscountService implements Serializable {
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("service_name")
    @Expose
    private String service_name;

    /**
     * Argument order is name first, then discount, which is the reverse of the field declaration
     * order.
     */
    public DiscountService(String serviceName, String serviceDiscount) {
        this.service_name = serviceName;
        this.discount = serviceDiscount;
    }

    public String getDiscount() {
        return discount;
    }



    public String getServiceName() {
        return service_name;
    }



}
