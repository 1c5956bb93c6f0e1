/*
 * Starts a sync of pending reminders on a new coroutine scope using Dispatchers.IO, so the call
 * returns at once without waiting for the sync.
 */
package app.common

import android.content.Context
import app.reminder.dao.ReminderDao
import app.fcm.ReminderSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ReminderSync {

    fun syncReminders(context: Context, reminderDao: ReminderDao) {
        CoroutineScope(Dispatchers.IO).launch {
            val syncManager = ReminderSyncManager(context, reminderDao)
            syncManager.syncPendingReminders()
        }
    }
}
