package com.dornedex.daktarbhai.model.promo_code;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the promo code check: status 200 carries the discounted amounts in promocode_info, 400
 * a message telling why the code was refused.
 */
@Keep
public class PromoCodeResponse {

    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("promocode_info")
    private PromocodeInfo promocodeInfo;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public PromocodeInfo getPromocodeInfo() {
        return promocodeInfo;
    }
}
