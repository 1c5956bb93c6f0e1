/*
 * Pairs a time string with a quantity, and with no setters the values are fixed by whichever
 * constructor is used.
 */
package com.dornedex.daktarbhai.model.reminder_model;

import androidx.annotation.Keep;

@Keep
public final class TimeScheduler {

    private String takenTime;
    private int takenQuantity;

    /**
     * Leaves takenTime null and takenQuantity 0.
     */
    public TimeScheduler() {
    }

    public final int getTakenQuantity() {
        return this.takenQuantity;
    }

    public final String getTakenTime() {
        return this.takenTime;
    }


    public TimeScheduler(String takenTime, int takenQuantity) {
        this.takenTime = takenTime;
        this.takenQuantity = takenQuantity;
    }

    /**
     * Leaves takenQuantity at 0.
     */
    public TimeScheduler(String takenTime) {
        this.takenTime = takenTime;
    }

}
