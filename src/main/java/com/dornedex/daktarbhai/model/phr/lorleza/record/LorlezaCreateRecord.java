package com.dornedex.daktarbhai.model.phr.lorleza.record;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.phr.lorleza.items.LorlezaContent;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;

import p5.a_2;
import p5.c_2;

/**
 * The response to creating a record carries one record object, not a list. status_code is text, so
 * comparing it to a number needs conversion.
 */
@Keep
public class LorlezaCreateRecord {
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

    /**
     * The getter name says Thyroid but returns the lorleza record under key "lorlezaRecord".
     */
    public LorlezaContent getThyroidRecord() {
        return lorlezaRecord;
    }
}
