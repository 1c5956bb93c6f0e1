/*
 * Wraps one server reply that carries a single thyroid record together with range data and two
 * status strings. Gson fills the private fields by reflection from the JSON keys named in
 * @SerializedName, and the getters only return what was parsed, since there is no constructor or
 * setter.
 */
package com.dornedex.daktarbhai.model.phr.thyroid.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.thyroid.items.ThyroidContent;
import com.dornedex.daktarbhai.model.phr.thyroid.range.ThyroidRange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ThyroidCreateRecord {
    @SerializedName("range")
    @Expose
    private ThyroidRange range;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Held as a String, so Gson reads a numeric status_code from the JSON as its text form.
     */
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    @SerializedName("thyroidRecord")
    @Expose
    private ThyroidContent thyroidRecord;

    public ThyroidRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public ThyroidContent getThyroidRecord() {
        return thyroidRecord;
    }
}
