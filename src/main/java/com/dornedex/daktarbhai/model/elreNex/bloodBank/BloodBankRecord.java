/*
 * Wraps a paged blood bank list response. It holds status strings, the entries under "blood_banks"
 * and the paging data under "paginator", each filled only by Gson.
 */
package com.dornedex.daktarbhai.model.elreNex.bloodBank;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.pagination_model.PaginationModel;

import java.util.ArrayList;

@Keep
public class BloodBankRecord {

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * The getter returns this list itself, not a copy, so changes made through it alter this
     * record. It is null, not empty, when the key is missing.
     */
    @Expose
    @SerializedName("blood_banks")
    private ArrayList<BloodBankContent> bloodBankContents;

    /**
     * This is the PaginationModel that DoctorContent and HealthLivingRecord also use for paging.
     */
    @Expose
    @SerializedName("paginator")
    private PaginationModel paginator;

    public ArrayList<BloodBankContent> getBloodBankContents() {
        return bloodBankContents;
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
