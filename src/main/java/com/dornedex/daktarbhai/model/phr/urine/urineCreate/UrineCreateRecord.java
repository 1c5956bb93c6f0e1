/*
 * Holds a parsed reply for one urine record. Gson fills the fields by reflection from the
 * annotated JSON keys, and callers can only read them because the class has no setters.
 */
package com.dornedex.daktarbhai.model.phr.urine.urineCreate;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.urine.ranges.UrineRange;
import com.dornedex.daktarbhai.model.phr.urine.urineItems.UrineContent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UrineCreateRecord{

    /**
     * This key holds a single object here, while UrineGetRecord maps the same key to a list.
     */
    @SerializedName("urineRecord")
    @Expose
    private UrineContent UrineRecord;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("range")
    @Expose
    private UrineRange range;

    @SerializedName("status_code")
    @Expose
    private String statusCode;


    public UrineRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public UrineContent getUrineRecord() {
        return UrineRecord;
    }


}
