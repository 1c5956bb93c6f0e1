package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Wraps a single BmiContent. BmiGetRecord uses the same key "bmiRecord" for a list.
 */
@Keep
public class BmiCreateRecord {
    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("status_code")
    private String status_code;
    /**
     * Tied to "bmiRecord" as one object, not an array.
     */
    @a_2
    @c_2("bmiRecord")
    private BmiContent bmiCreateRecord;

    public BmiContent getBmiCreateRecord() {
        return bmiCreateRecord;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
