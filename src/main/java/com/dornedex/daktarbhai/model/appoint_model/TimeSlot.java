/*
 * Represents one time slot of a chamber's schedule: its schedule id, position, display time and
 * availability.
 */
package com.dornedex.daktarbhai.model.appoint_model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class TimeSlot implements Serializable
{
    @SerializedName( "doctor_schedule_id" )
    @Expose
    private String doctor_schedule_id;

    @SerializedName( "slot_position" )
    @Expose
    private String slot_position;

    @SerializedName( "slot_time" )
    @Expose
    private String slot_time;

    /**
     * This is a primitive boolean, so a missing slot_availability key reads as false.
     */
    @SerializedName( "slot_availability" )
    @Expose
    private boolean slotAvailability;

    public TimeSlot( ) {
    }

    public String getDoctor_schedule_id() {
        return doctor_schedule_id;
    }

    public boolean getSlotAvailability() {
        return slotAvailability;
    }

    public String getSlot_position() {
        return slot_position;
    }

    public String getSlot_time() {
        return slot_time;
    }

    /**
     * Builds a slot outside Gson with only a time and an availability. Its doctor_schedule_id and
     * slot_position stay null, so code reading them must allow for that.
     */
    public TimeSlot(String slotTime, boolean slotAvailability) {
        this.slot_time = slotTime;
        this.slotAvailability = slotAvailability;
    }
}
