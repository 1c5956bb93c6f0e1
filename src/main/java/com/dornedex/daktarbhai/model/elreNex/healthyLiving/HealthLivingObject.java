/*
 * Wraps a single-entry healthy-living response: the status strings and one HealthLivingContent
 * under the "healthy_living" key.
 */
package com.dornedex.daktarbhai.model.elreNex.healthyLiving;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HealthLivingObject {

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * The JSON key is singular while the field and getter use the plural form. Still, the field
     * holds one HealthLivingContent, not a list.
     */
    @Expose
    @SerializedName("healthy_living")
    private HealthLivingContent healthy_livings;

    public HealthLivingContent getHealthyLivings() {
        return healthy_livings;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
