/*
 * Holds one promo-code result that Gson fills from a JSON object with the keys amount,
 * discount_amount, promocode and validation. Every value, amounts included, stays a String exactly
 * as sent, so any arithmetic needs parsing by the caller, and an absent key leaves its field null.
 */
package com.dornedex.daktarbhai.model.promo_code;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PromocodeInfo {

    @SerializedName("amount")
    private String amount;

    @SerializedName("discount_amount")
    private String discountAmount;

    @SerializedName("promocode")
    private String promocode;

    @SerializedName("validation")
    private String validation;

    public String getAmount() {
        return amount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getPromocode() {
        return promocode;
    }

    public String getValidation() {
        return validation;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, keyed by their JSON names.
        return
                "PromocodeInfo{" +
                        "amount = '" + amount + '\'' +
                        ",discount_amount = '" + discountAmount + '\'' +
                        ",promocode = '" + promocode + '\'' +
                        ",validation = '" + validation + '\'' +
                        "}";
    }
}
