/*
 * Maps the reply to adding a nominee: the PractitionerPatient record under "practitionerPatient"
 * and the "message", "status" and "status_code" strings. Unlike the other response models it also
 * has setters, so code can build or change one directly.
 */
package com.dornedex.daktarbhai.model.add_nominee;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AddNmineeResponse {

    @Expose
    @SerializedName("practitionerPatient")
    private PractitionerPatient practitionerPatient;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status_code")
    private String statusCode;

    public String getMessage() {
        return message;
    }

    public PractitionerPatient getPractitionerPatient() {
        return practitionerPatient;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Each setter only replaces the field; nothing is validated or copied.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setPractitionerPatient(PractitionerPatient practitionerPatient) {
        this.practitionerPatient = practitionerPatient;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
