/*
 * List response for attached reports: the Attach entries plus status and status code, both as
 * strings.
 */
package com.dornedex.daktarbhai.model.attach_reports;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AttachReportContents {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String status_code;
    /**
     * A missing key leaves this field null rather than an empty list. The getter returns this same
     * list object.
     */
    @Expose
    @SerializedName("attachReport")
    private ArrayList<Attach> attachReport;

    public ArrayList<Attach> getAttachReport() {
        return attachReport;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
