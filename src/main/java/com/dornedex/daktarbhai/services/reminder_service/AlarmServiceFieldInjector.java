/*
 * Assigns the given AlarmPlayer to the alarmTonePlayer field of an AlarmService.
 */
package com.dornedex.daktarbhai.services.reminder_service;

import app.alarm.AlarmPlayer;

public abstract class AlarmServiceFieldInjector {
    public static void injectAlarmField(AlarmService service, AlarmPlayer alarmPlayer) {
        service.alarmTonePlayer = alarmPlayer;
    }
}
