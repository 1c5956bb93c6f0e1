/*
 * Top-level response for a page of hospitals. Gson fills the "hospitals" list of HospitalContent,
 * a PaginationModel from "paginator", and the status strings. No setters or constructors are
 * declared, so Gson reflection is the only way to populate it.
 */
package com.dornedex.daktarbhai.model.elreNex.hospital;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class HospitalRecord {

    /**
     * This is null when the key is missing from the JSON.
     */
    @SerializedName("hospitals")
    @Expose
    private ArrayList < HospitalContent > hospitals;
    @SerializedName("paginator")
    @Expose
    private PaginationModel paginator;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    public ArrayList<HospitalContent> getHospitals() {
        return this.hospitals;
    }

    public PaginationModel getPaginator() {
        return this.paginator;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusCode() {
        return this.statusCode;
    }
}
