/*
 * Same shape as the single-record CBC response, except that cbcRecord is a JSON array that Gson
 * turns into an ArrayList of CbcContent, next to one shared range object.
 */
package com.dornedex.daktarbhai.model.phr.cbc.record;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcContent;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcRange;

import java.util.ArrayList;

@Keep
public class CbcGetRecord {

    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("cbcRecord")
    @Expose
    private ArrayList<CbcContent> cbcRecord;
    @SerializedName("range")
    @Expose
    private CbcRange range;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the field itself, so edits to the list change this response; it is null when the
     * JSON has no cbcRecord key.
     */
    public ArrayList<CbcContent> getCbcRecord() {
        return cbcRecord;
    }

    public CbcRange getRange() {
        return range;
    }
}
