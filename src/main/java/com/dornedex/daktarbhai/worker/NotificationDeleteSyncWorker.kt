package com.dornedex.daktarbhai.worker

import android.content.Context
import androidx.annotation.Keep
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.reminder.dao.NotificationDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Keep
class NotificationDeleteSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val notificationDao: NotificationDao
) : Worker(appContext, workerParams) {

    // Override the doWork() method to perform your background work
    override fun doWork(): ListenableWorker.Result {
        // The delete runs to completion before a result is reported; a failed delete is
        // reported for retry.
        return try {
            runBlocking(Dispatchers.IO) {
                notificationDao.deleteAll()
            }
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            ListenableWorker.Result.retry()
        }
    }
}
