/*
 * One subscription purchase record: plan identity, price breakdown, payment provider and method,
 * several dates and a status, all kept as strings exactly as received. Gson maps each field
 * through its @SerializedName key. The same class serves as a list item in
 * UserSubscriptionHistoryResponse and as the single record in SubscriptionHistoryDetailsResponse.
 * Only id has a setter, so every other value is fixed once parsed.
 */
package com.dornedex.daktarbhai.model.subcription_history;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SubscriptionHistory {

    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("plan_slug")
    @Expose
    private String planSlug;
    @SerializedName("plan_id")
    @Expose
    private String planId;
    /**
     * transaction_id and payment_method keep snake_case Java names while their siblings use
     * camelCase. The annotation's key, not the Java name, decides what gets bound, so renaming a
     * field is harmless but editing the key breaks binding.
     */
    @SerializedName("transaction_id")
    @Expose
    private String transaction_id;

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Prices and discounts are strings. Any arithmetic must first parse them and cope with null or
     * non-numeric text.
     */
    @SerializedName("transaction_price")
    @Expose
    private String transactionPrice;
    @SerializedName("plan_original_price")
    @Expose
    private String planOriginalPrice;
    @SerializedName("discount_amount")
    @Expose
    private String discountAmount;
    /**
     * Bound to the key "discount_in_percentage", not "discount_percentage"; the shorter Java name
     * does not change the key Gson looks for.
     */
    @SerializedName("discount_in_percentage")
    @Expose
    private String discountPercentage;
    @SerializedName("plan_duration")
    @Expose
    private String planDuration;
    @SerializedName("provider_name")
    @Expose
    private String providerName;
    @SerializedName("internal_trx_id")
    @Expose
    private String internalTrxID;
    /**
     * Dates stay as the raw strings sent by the server, and no format is applied here.
     */
    @SerializedName("purchased_date")
    @Expose
    private String purchasedDate;
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;
    @SerializedName("activation_date")
    @Expose
    private String activationDate;
    @SerializedName("expire_date")
    @Expose
    private String expireDate;
    /**
     * A separate key from expire_date, so the two are filled independently and either may be null
     * while the other is set.
     */
    @SerializedName("expire_date_sms_format")
    @Expose
    private String expireDateSmsFormat;
    @SerializedName("payment_method")
    @Expose
    private String payment_method;
    @SerializedName("sub_status")
    @Expose
    private String subStatus;

    public String getActivationDate() {
        return activationDate;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getExpireDateSmsFormat() {
        return expireDateSmsFormat;
    }

    public String getId() {
        return id;
    }

    public String getInternalTrxID() {
        return internalTrxID;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getPlanDuration() {
        return planDuration;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanOriginalPrice() {
        return planOriginalPrice;
    }

    public String getPlanSlug() {
        return planSlug;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getPurchasedDate() {
        return purchasedDate;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public String getTransaction_id() {
        return transaction_id;
    }


    /**
     * id is the one field that can be changed after parsing.
     */
    public void setId(String id) {
        this.id = id;
    }
}
