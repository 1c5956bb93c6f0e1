/*
 * Stores sleep, wake-up and movement-alert settings, plus two sleep counters, in the private
 * SharedPreferences file alertMePref. Each getter reads one key with a fixed default, and each
 * setter writes one key through a single editor created in the constructor and saves it with
 * apply. Getters and setters pair by key, not always by name; for example, setMovementStatus pairs
 * with getMovementAlertStatus.
 */
package com.dornedex.daktarbhai.session;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

@Keep
public class AlertLocateData {

    //Shared preferences file name
    private static final String
            APP_SHARED_PREFS = "alertMePref";
    /**
     * These strings are the keys already written to storage. Renaming one makes its existing value
     * read back as the getter's default.
     */
    private static final String
            movementAlert = "movementAlertStatus";
    private static final String
            sleepStatus = "sleepStatus";
    private static final String
            wakeUpStatus = "wakeUpStatus";
    private static final String
            sleepReminderStatus = "sleepReminderStatus";
    private static final String
            sleepNotifyStatus = "sleepNotifyStatus";
    private static final String
            sleepHour = "sHour";
    private static final String
            sleepMin = "sMin";
    private static final String
            wakeUpHour = "wHour";
    private static final String
            wakeUpMin = "wMin";
    private static final String
            firstSleepCounter = "firstSleepCounter";

    private static final String
            secondSleepCounter = "secondSleepCounter";

    /**
     * One editor is shared by all setters. Each apply saves the edit asynchronously, while reset
     * uses commit and blocks until the file is written.
     */
    private final SharedPreferences appSharedPrefs;
    private final SharedPreferences.Editor prefsEditor;

    public AlertLocateData(Context context) {
        appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        prefsEditor = appSharedPrefs.edit();
    }

    public int getFirstSleepCounter() {
        return appSharedPrefs.getInt(firstSleepCounter, 0);
    }

    /**
     * Reads the sleepNotifyStatus key, the same key that setFirstSleepNotifyStatus writes.
     */
    public boolean getFirstSleepNotifyStatus() {
        return appSharedPrefs.getBoolean(sleepNotifyStatus, false);
    }

    /**
     * Movement alerts are on by default, unlike every other flag here, which defaults to false.
     */
    public boolean getMovementAlertStatus() {
        return appSharedPrefs.getBoolean(movementAlert, true);
    }

    public boolean getReminderSleepStatus() {
        return appSharedPrefs.getBoolean(sleepReminderStatus, false);
    }

    public int getSecondSleepCounter() {
        return appSharedPrefs.getInt(secondSleepCounter, 0);
    }

    /**
     * With nothing stored, the sleep time reads as 23:00 and the wake-up time as 07:00. Values are
     * not range-checked, so any hour or minute a setter stored comes back unchanged.
     */
    public int getSleepHour() {

        return appSharedPrefs.getInt(sleepHour, 23);
    }

    public int getSleepMin() {
        return appSharedPrefs.getInt(sleepMin, 0);
    }

    public boolean getSleepStatus() {
        return appSharedPrefs.getBoolean(sleepStatus, false);
    }

    public int getWakeUpHour() {
        return appSharedPrefs.getInt(wakeUpHour, 7);
    }

    public int getWakeUpMin() {
        return appSharedPrefs.getInt(wakeUpMin, 0);
    }

    public boolean getWakeUpStatus() {
        return appSharedPrefs.getBoolean(wakeUpStatus, false);
    }

    public void reset() {
        // Clearing removes every key, so all getters fall back to their defaults afterwards.
        prefsEditor.clear();
        prefsEditor.commit();
    }

    public void setFirstSleepCounter(int sleepCounter) {
        prefsEditor.putInt(firstSleepCounter, sleepCounter);
        prefsEditor.apply();
    }

    public void setFirstSleepNotifyStatus(boolean sleep) {
        prefsEditor.putBoolean(sleepNotifyStatus, sleep);
        prefsEditor.apply();
    }

    public void setMovementStatus(boolean status) {
        prefsEditor.putBoolean(movementAlert, status);
        prefsEditor.apply();
    }

    public void setReminderSleepStatus(boolean status) {
        prefsEditor.putBoolean(sleepReminderStatus, status);
        prefsEditor.apply();
    }

    public void setSecondSleepCounter(int sleepCounter) {
        prefsEditor.putInt(secondSleepCounter, sleepCounter);
        prefsEditor.apply();
    }

    public void setSleepHour(int hour) {
        prefsEditor.putInt(sleepHour, hour);
        prefsEditor.apply();
    }

    public void setSleepMin(int min) {
        prefsEditor.putInt(sleepMin, min);
        prefsEditor.apply();
    }

    public void setSleepStatus(boolean sleep) {
        prefsEditor.putBoolean(sleepStatus, sleep);
        prefsEditor.apply();
    }

    public void setWakeUpHour(int hour) {
        prefsEditor.putInt(wakeUpHour, hour);
        prefsEditor.apply();
    }

    public void setWakeUpMin(int min) {
        prefsEditor.putInt(wakeUpMin, min);
        prefsEditor.apply();
    }

    public void setWakeUpStatus(boolean status) {
        prefsEditor.putBoolean(wakeUpStatus, status);
        prefsEditor.apply();
    }
}
