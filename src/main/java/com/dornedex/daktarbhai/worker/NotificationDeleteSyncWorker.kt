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

@Keep
class NotificationDeleteSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val notificationDao: NotificationDao
) : Worker(appContext, workerParams) {

    // Override the doWork() method to perform your background work
    override fun doWork(): ListenableWorker.Result {
        // The delete runs in a detached coroutine. Success is reported without waiting for it to
        // finish or fail.
        CoroutineScope(Dispatchers.IO).launch {
            notificationDao.deleteAll()
        }

        return ListenableWorker.Result.success()
    }
}
