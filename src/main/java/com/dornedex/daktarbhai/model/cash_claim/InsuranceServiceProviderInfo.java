/*
 * Holds the insurance provider's profile, including a nested ContactPersonInfo that Gson decodes
 * as part of the same object. Fields map from snake_case keys through @SerializedName and are
 * read-only after parsing.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class InsuranceServiceProviderInfo {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("contact_person_info")
    private ContactPersonInfo contactPersonInfo;

    /**
     * The only numeric field, boxed as Integer so that an absent key yields null instead of zero.
     * Unboxing it into an int without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("continue_till_cancellation")
    private Integer continueTillCancellation;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Holds the image path as sent; nothing here resolves it further.
     */
    @Expose
    @SerializedName("image_path")
    private String imagePath;

    /**
     * Landline and mobile are separate fields, and either may be null on its own.
     */
    @Expose
    @SerializedName("landphone")
    private String landphone;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * The provider code is text distinct from id, and both are kept as sent.
     */
    @Expose
    @SerializedName("provider_code")
    private String providerCode;

    @Expose
    @SerializedName("provider_name")
    private String providerName;

    /**
     * Constructor of {@link #InsuranceServiceProviderInfo}
     */
    public InsuranceServiceProviderInfo() {
    }

    /**
     * Get {@link #address}
     * */
    public String getAddress() {
        return address;
    }

    /**
     * Get {@link #contactPersonInfo}
     * */
    public ContactPersonInfo getContactPersonInfo() {
        return contactPersonInfo;
    }

    /**
     * Get {@link #continueTillCancellation}
     * */
    public Integer getContinueTillCancellation() {
        // Returns the boxed value, which may be null; comparing it with an int literal unboxes it
        // and throws on null.
        return continueTillCancellation;
    }

    /**
     * Get {@link #description}
     * */
    public String getDescription() {
        return description;
    }

    /**
     * Get {@link #email}
     * */
    public String getEmail() {
        return email;
    }

    /**
     * Get {@link #id}
     * */
    public String getId() {
        return id;
    }

    /**
     * Get {@link #imagePath}
     * */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * Get {@link #landphone}
     * */
    public String getLandphone() {
        return landphone;
    }

    /**
     * Get {@link #mobile}
     * */
    public String getMobile() {
        return mobile;
    }

    /**
     * Get {@link #providerCode}
     * */
    public String getProviderCode() {
        return providerCode;
    }

    /**
     * Get {@link #providerName}
     * */
    public String getProviderName() {
        return providerName;
    }

}
