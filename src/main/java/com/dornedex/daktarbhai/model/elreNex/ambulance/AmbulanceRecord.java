/*
 * Paged response holding a list of AmbulanceContent under ambulances, a PaginationModel under
 * paginator, and status fields as strings.
 */
package com.dornedex.daktarbhai.model.elreNex.ambulance;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AmbulanceRecord {
    @SerializedName("paginator")
    @Expose
    private PaginationModel paginator;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * Gson leaves this null rather than an empty list when the key is absent, so callers should
     * check before iterating.
     */
    @SerializedName("ambulances")
    @Expose
    private ArrayList<AmbulanceContent> ambulances;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record.
     */
    public ArrayList<AmbulanceContent> getAmbulances() {
        return ambulances;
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
