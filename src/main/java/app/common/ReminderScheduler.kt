/*
 * Re-applies stored reminders to the schedule. rescheduleReminders loads all reminders, schedules
 * the valid ones, cancels the rest and saves every one back. cancelInvalidReminders only looks at
 * what getEnabledReminders(1) returns, cancelling and saving just the invalid ones. Builder and
 * create both end in a plain constructor call.
 */
package app.common

import android.content.Context
import app.reminder.dao.ReminderDao

class ReminderScheduler(
    private val context: Context,
    private val reminderDao: ReminderDao
) {

    suspend fun rescheduleReminders() {
        val reminders = reminderDao.getAllReminders()
        if (reminders.isEmpty()) return

        reminders.forEach {
            if (it.isValid()) {
                it.scheduleReminderForFullDay(context)
            } else {
                it.cancelReminderForFullDay(context)
            }
            // Each reminder is saved whichever branch ran, so the stored row reflects the schedule
            // change.
            reminderDao.updateReminder(it)
        }
    }

    suspend fun cancelInvalidReminders() {
        val reminders = reminderDao.getEnabledReminders(1)
        if (reminders.isEmpty()) return

        reminders.forEach {
            if (!it.isValid()) {
                it.cancelReminderForFullDay(context)
                reminderDao.updateReminder(it)
            }
        }
    }

    class Builder(private val context: Context, private val reminderDao: ReminderDao) {
        fun build(): ReminderScheduler {
            return ReminderScheduler(context, reminderDao)
        }
    }

    companion object {
        fun create(context: Context, reminderDao: ReminderDao): ReminderScheduler {
            return Builder(context, reminderDao).build()
        }
    }
}
