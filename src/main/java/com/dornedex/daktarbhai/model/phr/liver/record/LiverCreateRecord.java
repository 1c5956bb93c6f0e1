/*
 * Wraps the reply to creating a liver record: the single saved LiverContent, the LiverRange to
 * judge it against, and the status strings. The status code is kept as a String, so compare it as
 * text, for example against "200", not as a number.
 */
package com.dornedex.daktarbhai.model.phr.liver.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.liver.items.LiverContent;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LiverCreateRecord {
    /**
     * This key holds one object here, while LiverGetRecord reads the same key as a list.
     */
    @Expose
    @SerializedName("liverRecord")
    private LiverContent liverRecord;

    @Expose
    @SerializedName("range")
    private LiverRange range;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String statusCode;

    public LiverContent getLiverRecord() {
        return liverRecord;
    }

    public LiverRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
