package com.dornedex.daktarbhai.model.phr.lorleza.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.lorleza.items.LorlezaContent;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

/**
 * The fetch response holds a list of records plus the ranges shared by them. The list may be null
 * when the key is absent, distinct from an empty list.
 */
@Keep
public class LorlezaGetRecord {
    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("status_code")
    private String statusCode;
    @a_2
    @c_2("range")
    private LorlezaRange range;
    @a_2
    @c_2("lorlezaRecord")
    private ArrayList<LorlezaContent> lorlezaRecord;

    public LorlezaRange getRange() {
        return range;
    }

    /**
     * This returns the field itself, so changes by the caller alter this object.
     */
    public ArrayList<LorlezaContent> getLorlezaRecord() {
        return lorlezaRecord;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
