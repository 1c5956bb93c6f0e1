/*
 * Declares the call HiltScheduleReminderServiceBase.inject makes to fill a
 * ScheduleReminderService.
 */
package com.dornedex.daktarbhai.services.reminder_service;

public interface ScheduleReminderServiceComponent {
    void injectScheduleReminderService(ScheduleReminderService scheduleReminderService);
}
