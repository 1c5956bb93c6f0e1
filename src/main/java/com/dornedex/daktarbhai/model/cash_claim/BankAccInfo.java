/*
 * Holds bank account details for a claim. Gson maps the three snake_case keys to camelCase fields
 * through @SerializedName, and with no setters the values stay as parsed.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BankAccInfo {

    @SerializedName("bank_acc_holder_name")
    private String bankAccHolderName;

    /**
     * Kept as a String, so leading zeros in the account number survive.
     */
    @SerializedName("bank_acc_no")
    private String bankAccNo;

    @SerializedName("bank_name")
    private String bankName;

    /**
     * Constructor of {@link #BankAccInfo}
     */
    public BankAccInfo() {}

    /**
     * Get {@link #bankAccHolderName}
     * */
    public String getBankAccHolderName() { return bankAccHolderName; }

    /**
     * Get {@link #bankAccNo}
     * */
    public String getBankAccNo() { return bankAccNo; }

    /**
     * Get {@link #bankName}
     * */
    public String getBankName() { return bankName; }

}
