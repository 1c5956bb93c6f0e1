package com.dornedex.daktarbhai.model.phr.liver.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.liver.items.LiverContent;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;

import p5.a_2;
import p5.c_2;

/**
 * Response to creating a liver record. It holds a single record, unlike LiverGetRecord, which
 * holds a list.
 */
@Keep
public class LiverCreateRecord {
    @a_2
    @c_2("liverRecord")
    private LiverContent liverRecord;

    @a_2
    @c_2("range")
    private LiverRange range;

    /**
     * Both status and status_code are kept as strings, so the caller has to compare them as text.
     */
    @a_2
    @c_2("status")
    private String status;

    @a_2
    @c_2("status_code")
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
