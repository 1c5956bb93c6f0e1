/*
 * Maps a JSON response carrying one cbcRecord object, a range object and two status strings, which
 * Gson fills by reflection; with no setters or constructor, values only enter through
 * deserialization.
 */
package com.dornedex.daktarbhai.model.phr.cbc.record;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcContent;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcRange;

@Keep
public class CbcCreateRecord {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("cbcRecord")
    @Expose
    private CbcContent cbcRecord;
    @SerializedName("range")
    @Expose
    private CbcRange range;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public CbcContent getCbcRecord() {
        return cbcRecord;
    }

    public CbcRange getRange() {
        return range;
    }

}
