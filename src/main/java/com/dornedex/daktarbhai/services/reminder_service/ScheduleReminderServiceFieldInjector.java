/*
 * Stores the given ReminderDao in the reminderDao field of a ScheduleReminderService; the caller
 * supplies the instance.
 */
package com.dornedex.daktarbhai.services.reminder_service;

import app.reminder.dao.ReminderDao;

public abstract class ScheduleReminderServiceFieldInjector {
    public static void injectReminderDao(ScheduleReminderService service, ReminderDao reminderDao) {
        service.reminderDao = reminderDao;
    }
}
