package com.dornedex.daktarbhai.model.video_conference.bsmmu;

import androidx.annotation.Keep;

import com.dornedex.daktarbhai.model.appoint_model.TimeSlot;

/**
 * One slot of a time-slot response: the same bookable time as TimeSlot.
 */
@Keep
public class SlotsItem extends TimeSlot {
}
