/*
 * Read-only Gson model of one subscription plan, filled only by deserialization. Dates and claim
 * counts stay strings, so callers parse them before comparing or calculating, and an absent key
 * gives null.
 */
package com.dornedex.daktarbhai.model.LoginModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SubscribedPlan {

    @Expose
    @SerializedName("plan_id")
    private String plan_id;
    @Expose
    @SerializedName("plan_name")
    private String plan_name;
    @Expose
    @SerializedName("plan_slug")
    private String plan_slug;
    /**
     * This date and the expiry date below are kept as unparsed strings in whatever format the
     * server sends.
     */
    @Expose
    @SerializedName("subscription_activation_date")
    private String subscription_activation_date;
    @Expose
    @SerializedName("subscription_expiry_date")
    private String subscription_expiry_date;
    /**
     * A count held as text. For example, comparing "10" with "9" as strings puts "10" first, so
     * parse to numbers before comparing it with the limit.
     */
    @Expose
    @SerializedName("total_claim_left")
    private String total_claim_left;
    @Expose
    @SerializedName("total_claim_limit")
    private String total_claim_limit;

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_slug() {
        return plan_slug;
    }

    public String getSubscription_activation_date() {
        return subscription_activation_date;
    }

    public String getSubscription_expiry_date() {
        return subscription_expiry_date;
    }

    public String getTotal_claim_left() {
        return total_claim_left;
    }

    public String getTotal_claim_limit() {
        return total_claim_limit;
    }

    @Override
    public String toString() {
        // Prints the limit before the amount left, the reverse of their declaration order. Null
        // fields appear as the word null.
        return "SubscribedPlan{" +
                "plan_id='" + plan_id + '\'' +
                ", plan_name='" + plan_name + '\'' +
                ", plan_slug='" + plan_slug + '\'' +
                ", subscription_activation_date='" + subscription_activation_date + '\'' +
                ", subscription_expiry_date='" + subscription_expiry_date + '\'' +
                ", total_claim_limit='" + total_claim_limit + '\'' +
                ", total_claim_left='" + total_claim_left + '\'' +
                '}';
    }
}
