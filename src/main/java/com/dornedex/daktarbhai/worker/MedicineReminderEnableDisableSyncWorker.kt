/*
 * Runs as a WorkManager job that rebuilds medicine reminder schedules from the reminder DAO.
 * doWork hands the constructor context to syncMedicineReminder, which blocks on an IO-dispatched
 * coroutine so that both scheduler passes finish before WorkManager receives a result.
 */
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
import kotlinx.coroutines.runBlocking

@Keep
class MedicineReminderEnableDisableSyncWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    val reminderDao: ReminderDao
) :
    Worker(appContext, workerParams) {

    private fun syncMedicineReminder(applicationContext: Context): ListenableWorker.Result {
        // The result is returned only after rescheduling completes; failures are retried.
        // Invalid reminders are cancelled only after rescheduling.
        return try {
            // Worker.doWork is synchronous, so runBlocking keeps the thread waiting; returning
            // earlier would report the work finished while scheduling still ran.
            runBlocking(Dispatchers.IO) {
                ReminderScheduler.create(applicationContext, reminderDao).rescheduleReminders()
                ReminderScheduler.create(applicationContext, reminderDao).cancelInvalidReminders()
            }
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            ListenableWorker.Result.retry()
        }
    }

    override fun doWork(): ListenableWorker.Result {
        // Passes appContext from the constructor, which shadows the Worker's own
        // applicationContext inside the helper.
        return syncMedicineReminder(appContext);
    }
}
