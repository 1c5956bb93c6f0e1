/*
 * Reply to adding a report: status, status code and one AddAttach. It reads the same attachReport
 * key that AttachReportContents parses as a list.
 */
package com.dornedex.daktarbhai.model.attach_reports;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AttachResponse {

    @Expose
    @SerializedName("attachReport")
    private AddAttach attachReport;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    public AddAttach getAttachReport() {
        return attachReport;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
