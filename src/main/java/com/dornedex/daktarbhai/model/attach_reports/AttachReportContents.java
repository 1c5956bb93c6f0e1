package com.dornedex.daktarbhai.model.attach_reports;

import androidx.annotation.Keep;

import java.util.ArrayList;

import p5.a_2;
import p5.c_2;

/**
 * List response for attached reports; status and code are strings, not numbers.
 */
@Keep
public class AttachReportContents {
    @a_2
    @c_2("status")
    private String status;

    @a_2
    @c_2("status_code")
    private String status_code;
    @a_2
    @c_2("attachReport")
    private ArrayList<Attach> attachReport;

    /**
     * Null when the key is missing from the response; callers must check before iterating.
     */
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
