/*
 * Carries the list of telemedicine bookings with a numeric status code and status text, each
 * settable so a response can be built by hand.
 */
package com.dornedex.daktarbhai.model.video_conference;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VideoConferenceAppointmentListResponse {
    private int status_code;
    /**
     * Null when the key is absent, while an empty JSON array gives an empty list instead.
     */
    private List<TelemedicineItem> telemedicine;
    private String status;

    public int getStatusCode() {
        return status_code;
    }

    public List<TelemedicineItem> getTelemedicine() {
        return telemedicine;
    }

    public String getStatus() {
        return status;
    }

    public void setStatusCode(int status_code) {
        this.status_code = status_code;
    }

    public void setTelemedicine(List<TelemedicineItem> telemedicine) {
        this.telemedicine = telemedicine;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString(){
        // Prints the list through each TelemedicineItem's own toString, so one line can grow long
        // when there are many bookings.
        return
                "VideoConferenceAppointmentListResponse{" +
                        "telemedicine = '" + telemedicine + '\'' +
                        ",status_code = '" + status_code + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
