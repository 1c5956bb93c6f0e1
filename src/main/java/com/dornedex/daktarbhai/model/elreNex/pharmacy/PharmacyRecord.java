/*
 * Top-level response for a page of pharmacies. Gson fills the "pharmacies" list of
 * PharmacyContent, a PaginationModel from "paginator", and the status strings. It has the same
 * shape as HospitalRecord except for the list key and element type.
 */
package com.dornedex.daktarbhai.model.elreNex.pharmacy;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class PharmacyRecord {

    @SerializedName("paginator")
    @Expose
    private PaginationModel paginator;
    /**
     * This is null, not empty, when the key is absent.
     */
    @SerializedName("pharmacies")
    @Expose
    private ArrayList<PharmacyContent> pharmacyContents;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    public PaginationModel getPaginator() {
        return this.paginator;
    }

    public ArrayList<PharmacyContent> getPharmacyContents() {
        return this.pharmacyContents;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

}
