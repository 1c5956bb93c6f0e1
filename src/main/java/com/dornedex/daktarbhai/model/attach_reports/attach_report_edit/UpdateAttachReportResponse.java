package com.dornedex.daktarbhai.model.attach_reports.attach_report_edit;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to editing an attached report; the changed entry comes back under the same
 * "attachReport" key that the add reply and the list use.
 */
@Keep
public class UpdateAttachReportResponse {

    @Expose
    @SerializedName("attachReport")
    private UserAttachReport userAttachReport;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_code")
    private String status_code;

    public UserAttachReport getUserAttachReport() {
        return userAttachReport;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return status_code;
    }
}
