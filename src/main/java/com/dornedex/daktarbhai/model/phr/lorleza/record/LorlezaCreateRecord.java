/*
 * Gson maps a response holding status text, a status_code kept as a string, the LorlezaRange bands
 * and one LorlezaContent under lorlezaRecord, and the getters return each part unchanged.
 */
package com.dornedex.daktarbhai.model.phr.lorleza.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.lorleza.items.LorlezaContent;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LorlezaCreateRecord {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String statusCode;
    @Expose
    @SerializedName("range")
    private LorlezaRange range;
    /**
     * Here lorlezaRecord is a single object, while LorlezaGetRecord maps the same key to a list,
     * so the two types are not interchangeable.
     */
    @Expose
    @SerializedName("lorlezaRecord")
    private LorlezaContent lorlezaRecord;

    public LorlezaRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public LorlezaContent getLorlezaRecord() {
        return lorlezaRecord;
    }
}
