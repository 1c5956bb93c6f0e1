/*
 * Customer record returned by the BL daily package service, bound by Gson through @SerializedName
 * keys. Flags for auto renewal, block, subscription, sync and unsubscription request arrive as int
 * values rather than booleans. Each getter returns the raw number, so callers decide how to
 * interpret it.
 */
package com.dornedex.daktarbhai.model.subscribe_model.bl_daily_package;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BlCustomer {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * A primitive int defaults to 0 when its key is missing, so an absent flag cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("auto_renewal")
    private int autoRenewal;

    @SerializedName("date_of_birth")
    private String dateOfBirth;

    @SerializedName("gender")
    private String gender;

    /**
     * Key "is_blink" is bound as given; Gson throws on a non-numeric value here, failing the whole
     * parse.
     */
    @SerializedName("is_blink")
    private int isBlink;

    @SerializedName("is_block")
    private int isBlock;

    @SerializedName("is_subscribed")
    private int isSubscribed;

    @SerializedName("is_sync")
    private int isSync;

    @SerializedName("membership_id")
    private String membershipId;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    @SerializedName("request_unsubscription")
    private int requestUnsubscription;

    public String getAccessToken() {
        return accessToken;
    }

    public int getAutoRenewal() {
        return autoRenewal;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public int getIsBlink() {
        return isBlink;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public int getIsSync() {
        return isSync;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getRequestUnsubscription() {
        return requestUnsubscription;
    }
}
