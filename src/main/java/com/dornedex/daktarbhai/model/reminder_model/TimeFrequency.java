/*
 * Records which of four daily slots (morning, afternoon, evening, night) apply and how many units
 * go with each, through plain getters and setters with no JSON mapping. Each flag and its quantity
 * are independent. Setting a quantity does not set the flag, and clearing a flag leaves its
 * quantity unchanged, so readers should check both. A new instance has every flag false and every
 * quantity 0.
 */
package com.dornedex.daktarbhai.model.reminder_model;

import androidx.annotation.Keep;

@Keep
public final class TimeFrequency {

    private boolean isMorning;
    private boolean isAfternoon;
    private boolean isEvening;
    private boolean isNight;

    /**
     * Quantities are unchecked ints, so zero and negative values are stored as given.
     */
    private int morningQuantity;
    private int afternoonQuantity;
    private int eveningQuantity;
    private int nightQuantity;

    public final int getAfternoonQuantity() {
        return this.afternoonQuantity;
    }

    public final int getEveningQuantity() {
        return this.eveningQuantity;
    }

    public final int getMorningQuantity() {
        return this.morningQuantity;
    }

    public final int getNightQuantity() {
        return this.nightQuantity;
    }

    public final boolean isAfternoon() {
        return this.isAfternoon;
    }

    public final boolean isEvening() {
        return this.isEvening;
    }

    public final boolean isMorning() {
        return this.isMorning;
    }

    public final boolean isNight() {
        return this.isNight;
    }

    public final void setAfternoon(boolean isAfternoon) {
        this.isAfternoon = isAfternoon;
    }

    public final void setAfternoonQuantity(int afternoonQuantity) {
        this.afternoonQuantity = afternoonQuantity;
    }

    public final void setEvening(boolean isEvening) {
        this.isEvening = isEvening;
    }

    public final void setEveningQuantity(int eveningQuantity) {
        this.eveningQuantity = eveningQuantity;
    }

    public final void setMorning(boolean isMorning) {
        this.isMorning = isMorning;
    }

    public final void setMorningQuantity(int morningQuantity) {
        this.morningQuantity = morningQuantity;
    }

    public final void setNight(boolean isNight) {
        this.isNight = isNight;
    }

    public final void setNightQuantity(int nightQuantity) {
        this.nightQuantity = nightQuantity;
    }

}
