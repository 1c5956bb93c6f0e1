/*
 * Wraps a single-blood-bank response: a status code and status as strings, plus one
 * BloodBankContent read from the "blood_bank" key.
 */
package com.dornedex.daktarbhai.model.elreNex.bloodBank;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BloodBankObject {

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * The key is singular, unlike the "blood_banks" list in BloodBankRecord. It stays null if the
     * key is absent.
     */
    @Expose
    @SerializedName("blood_bank")
    private BloodBankContent bloodBankContent;

    public BloodBankContent getBloodBankContent() {
        return bloodBankContent;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
