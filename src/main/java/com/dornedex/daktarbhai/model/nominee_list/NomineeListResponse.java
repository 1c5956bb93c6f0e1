package com.dornedex.daktarbhai.model.nominee_list;

import androidx.annotation.Keep;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

@Keep
public class NomineeListResponse {

    @c_2("message")
    @a_2
    private String message;
    /**
     * Starts as null, not as an empty list, so a missing list and an empty list are different
     * states; check for null before iterating.
     */
    @c_2("nomineeList")
    @a_2
    private ArrayList<NomineeList> nomineeList = null;
    @c_2("status")
    @a_2
    private String status;
    /**
     * Kept as a String here, while OtpVerificationResponse holds its status code as an int.
     */
    @c_2("status_code")
    @a_2
    private String statusCode;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public ArrayList<NomineeList> getNomineeList() {
        return nomineeList;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    //setters

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNomineeList(ArrayList<NomineeList> nomineeList) {
        this.nomineeList = nomineeList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
