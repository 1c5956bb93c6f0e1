/*
 * Top-level response for a single pharmacy. Gson puts the "pharmacy" object into pharmacyContents,
 * which holds one PharmacyContent despite its plural name, alongside the status and status code
 * strings.
 */
package com.dornedex.daktarbhai.model.elreNex.pharmacy;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PharmacyObject {
    /**
     * This is null if the key is absent.
     */
    @SerializedName("pharmacy")
    @Expose
    private PharmacyContent pharmacyContents;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    public PharmacyContent getPharmacyContents() {
        return this.pharmacyContents;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusCode() {
        return this.statusCode;
    }
}
