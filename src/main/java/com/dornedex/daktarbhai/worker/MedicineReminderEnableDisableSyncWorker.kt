package com.dornedex.daktarbhai.worker

import android.content.Context
import androidx.annotation.Keep
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.reminder.dao.ReminderDao
import app.common.ReminderScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class MedicineReminderEnableDisableSyncWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    val reminderDao: ReminderDao
) :
    Worker(appContext, workerParams) {

    private fun syncMedicineReminder(applicationContext: Context): ListenableWorker.Result {
        // Success is returned once the coroutine starts, so WorkManager never sees failures or
        // waits for rescheduling. Invalid reminders are cancelled only after rescheduling.
        CoroutineScope(Dispatchers.IO).launch {
            ReminderScheduler.create(applicationContext, reminderDao).rescheduleReminders()
            ReminderScheduler.create(applicationContext, reminderDao).cancelInvalidReminders()
        }

        return ListenableWorker.Result.success()
    }

    override fun doWork(): ListenableWorker.Result {
        return syncMedicineReminder(appContext);
    }
}
