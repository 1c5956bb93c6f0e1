/*
 * Gson-mapped response carrying a list of slots plus a status string and numeric status code.
 * Deserialization or the setters fill the fields, plain getters read them back, and toString
 * renders all three for logging.
 */
package com.dornedex.daktarbhai.model.video_conference.bsmmu;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BsmmuTimeSlotResponse {

    @SerializedName("slots")
    private List<SlotsItem> slots;

    /**
     * Held as a primitive int, so a response lacking status_code leaves it at 0 rather than null.
     */
    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status")
    private String status;

    public void setSlots(List<SlotsItem> slots) {
        this.slots = slots;
    }

    public List<SlotsItem> getSlots() {
        return slots;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return
                "BsmmuTimeSlotResponse{" +
                        "slots = '" + slots + '\'' +
                        ",status_code = '" + statusCode + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
