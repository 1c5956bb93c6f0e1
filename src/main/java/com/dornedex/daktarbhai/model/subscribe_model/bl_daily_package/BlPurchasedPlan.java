/*
 * Plan bought through the BL daily package flow, nested in BlResponse under purchased_plan. Gson
 * maps each field by its @SerializedName key. Most values stay strings, while planId and subStatus
 * are ints and the two agent fields are untyped.
 */
package com.dornedex.daktarbhai.model.subscribe_model.bl_daily_package;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BlPurchasedPlan {

    @SerializedName("activation_date")
    private String activationDate;

    /**
     * Typed Object, so Gson keeps whatever JSON type arrives, commonly null. Callers must check
     * the runtime type before casting either agent field.
     */
    @SerializedName("agent_code")
    private Object agentCode;

    @SerializedName("agent_name")
    private Object agentName;

    /**
     * Amounts and percentages are strings, so arithmetic needs parsing that handles null or
     * non-numeric text.
     */
    @SerializedName("discount_amount")
    private String discountAmount;

    @SerializedName("discount_in_percentage")
    private String discountInPercentage;

    @SerializedName("expire_date")
    private String expireDate;

    @SerializedName("expire_date_sms_format")
    private String expireDateSmsFormat;

    @SerializedName("plan_duration")
    private String planDuration;

    /**
     * planId is an int here but a String in SubscriptionHistory, so comparing the two needs a
     * conversion. A non-numeric JSON value makes Gson fail the whole parse.
     */
    @SerializedName("plan_id")
    private int planId;

    @SerializedName("plan_name")
    private String planName;

    @SerializedName("plan_original_price")
    private String planOriginalPrice;

    @SerializedName("provider_name")
    private String providerName;

    @SerializedName("purchased_date")
    private String purchasedDate;

    /**
     * An int here, whereas SubscriptionHistory keeps sub_status as a String; a missing key reads
     * as 0.
     */
    @SerializedName("sub_status")
    private int subStatus;

    @SerializedName("transaction_price")
    private String transactionPrice;

    public String getActivationDate() {
        return activationDate;
    }

    public Object getAgentCode() {
        return agentCode;
    }

    public Object getAgentName() {
        return agentName;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountInPercentage() {
        return discountInPercentage;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getExpireDateSmsFormat() {
        return expireDateSmsFormat;
    }

    public String getPlanDuration() {
        return planDuration;
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlanOriginalPrice() {
        return planOriginalPrice;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getPurchasedDate() {
        return purchasedDate;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public String getTransactionPrice() {
        return transactionPrice;
    }
}
