/*
 * Carries one telemedicine booking with a status code, status text and an old_patient value, all
 * settable so a response can be built by hand.
 */
package com.dornedex.daktarbhai.model.video_conference;

import androidx.annotation.Keep;

@Keep
public class VideoConferenceAppointmentDetailsResponse {

    /**
     * A string, not a boolean; whatever text the server sends is kept as is.
     */
    private String old_patient;
    /**
     * Null when the booking key is absent, so check it before reading booking fields.
     */
    private TelemedicineItem telemedicine;
    private int status_code;
    private String status;

    public String getOld_patient() {
        return old_patient;
    }

    public TelemedicineItem getTelemedicine() {
        return telemedicine;
    }

    public int getStatusCode() {
        return status_code;
    }

    public String getStatus() {
        return status;
    }

    public void setOld_patient(String old_patient) {
        this.old_patient = old_patient;
    }

    public void setTelemedicine(TelemedicineItem telemedicine) {
        this.telemedicine = telemedicine;
    }

    public void setStatusCode(int status_code) {
        this.status_code = status_code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString(){
        // Leaves out old_patient and nests the booking's own toString.
        return
                "VideoConferenceAppointmentListResponse{" +
                        "telemedicine = '" + telemedicine + '\'' +
                        ",status_code = '" + status_code + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
