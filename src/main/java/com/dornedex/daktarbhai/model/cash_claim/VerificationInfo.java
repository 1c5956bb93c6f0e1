/*
 * Holds a claim's verification flag and status. The flag is a String, not a boolean, so callers
 * compare its text.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

@Keep
public class VerificationInfo {

    private String is_verified;
    private String verification_status;

    public VerificationInfo() { }

    public String getIs_verified() { return is_verified; }

    public String getVerification_status() { return verification_status; }

}
