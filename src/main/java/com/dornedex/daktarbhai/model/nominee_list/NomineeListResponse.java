/*
 * Wraps the nominee list reply: Gson fills message, status and status_code alongside the
 * nomineeList array, turning each element into a NomineeList. Callers read the list through
 * getNomineeList and the outcome through the status getters.
 */
package com.dornedex.daktarbhai.model.nominee_list;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class NomineeListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("nomineeList")
    @Expose
    private ArrayList<NomineeList> nomineeList = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    public String getMessage() {
        return message;
    }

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
