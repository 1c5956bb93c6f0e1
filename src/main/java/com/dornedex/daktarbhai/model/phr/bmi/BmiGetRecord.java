package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

/**
 * Carries both the records and the BMI ranges they are judged against.
 */
@Keep
public class BmiGetRecord {
    @a_2
    @c_2("status")
    private String status;
    @a_2
    @c_2("status_code")
    private String status_code;
    @a_2
    @c_2("range")
    private BmiRange range;
    /**
     * May be null, and it is returned as the stored list itself.
     */
    @a_2
    @c_2("bmiRecord")
    private ArrayList<BmiContent> bmiRecord;

    public ArrayList<BmiContent> getBmiRecord() {
        return bmiRecord;
    }

    public BmiRange getRange() {
        return range;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
