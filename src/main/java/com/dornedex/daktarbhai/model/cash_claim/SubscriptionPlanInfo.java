/*
 * Holds the subscription plan tied to a claim. Every value, including price and days, is a String,
 * so callers parse numbers themselves and handle null when a key is missing.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

@Keep
public class SubscriptionPlanInfo {
    private String currency;
    private String days;
    private String duration;
    private String id;
    private String name;
    private String plan_slug;
    private String price;

    public SubscriptionPlanInfo() { }

    public String getCurrency() { return currency; }

    public String getDays() { return days; }

    public String getDuration() { return duration; }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getPlan_slug() { return plan_slug; }

    public String getPrice() { return price; }
}
