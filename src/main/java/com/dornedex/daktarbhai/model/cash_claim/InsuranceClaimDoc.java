/*
 * Holds one uploaded claim document with its MIME type, path and own id, plus insurance_claim_id
 * linking it back to the owning claim. Each key equals its field name.
 */
package com.dornedex.daktarbhai.model.cash_claim;

import androidx.annotation.Keep;

@Keep
public class InsuranceClaimDoc {
    private String doc_mime_type;
    private String doc_path;
    private String id;
    private String insurance_claim_id;

    public InsuranceClaimDoc() { }

    public String getDoc_mime_type() { return doc_mime_type; }

    public String getDoc_path() { return doc_path; }

    public String getId() { return id; }

    public String getInsurance_claim_id() { return insurance_claim_id; }
}
