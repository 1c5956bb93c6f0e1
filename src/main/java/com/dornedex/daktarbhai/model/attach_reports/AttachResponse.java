package com.dornedex.daktarbhai.model.attach_reports;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Reply to adding a report; the created entry comes back under the same "attachReport" key the
 * list uses.
 */
@Keep
public class AttachResponse {

    @a_2
    @c_2("attachReport")
    private AddAttach attachReport;

    @a_2
    @c_2("status")
    private String status;

    @a_2
    @c_2("status_code")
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
