/*
 * Wraps a paged healthy-living list response. It holds the "healthy_livings" entries, the
 * paginator and the status strings, all filled only by Gson.
 */
package com.dornedex.daktarbhai.model.elreNex.healthyLiving;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class HealthLivingRecord {

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * The list key is "healthy_livings", which differs from the single-entry key "healthy_living"
     * in HealthLivingObject. Swapping the two would leave the field null.
     */
    @Expose
    @SerializedName("healthy_livings")
    private ArrayList<HealthLivingContent> healthy_livings;

    /**
     * This is the same PaginationModel type used by BloodBankRecord and DoctorContent. It is null
     * if the server sends no "paginator".
     */
    @Expose
    @SerializedName("paginator")
    private PaginationModel paginator;

    public ArrayList<HealthLivingContent> getHealthyLivings() {
        return healthy_livings;
    }

    public PaginationModel getPaginator() {
        return paginator;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
