package com.dornedex.daktarbhai.model.phr.liver.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.liver.items.LiverContent;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

/**
 * Response to fetching liver records: a list of records with one shared range.
 */
@Keep
public class LiverGetRecord {
    /**
     * Stays null if the key is missing. An empty JSON array gives an empty list instead, so
     * callers must tell these two cases apart.
     */
    @a_2
    @c_2("liverRecord")
    private ArrayList<LiverContent> liverRecord;

    @a_2
    @c_2("range")
    private LiverRange range;

    @a_2
    @c_2("status")
    private String status;

    @a_2
    @c_2("status_code")
    private String statusCode;

    public ArrayList<LiverContent> getLiverRecord() {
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
