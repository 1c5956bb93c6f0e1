/*
 * Declares the one call HiltAlarmServiceBase.inject makes to fill an AlarmService.
 */
package com.dornedex.daktarbhai.services.reminder_service;

public interface AlarmServiceComponent {
    void injectAlarmService(AlarmService imageDetector);
}
