package com.dornedex.daktarbhai.services.reminder_service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import androidx.annotation.Keep
import com.dornedex.daktarbhai.databases.AppDatabase
import com.dornedex.daktarbhai.model.sleep_reminder.SleepReminderData
import dagger.hilt.android.AndroidEntryPoint
import app.reminder.dao.ReminderDao
import app.common.NotificationHelper
import app.common.ReminderScheduler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Keep
@AndroidEntryPoint
class ScheduleReminderService : Service() {

    @Inject
    lateinit var reminderDao: ReminderDao

    private fun startReminderForegroundService() {
        NotificationHelper.buildNotificationNoIntent(
            this,
            "Daktarbhai Medicine Reminder",
            "Scheduling all medicine reminders",
            System.currentTimeMillis())
    }

    override fun onCreate() {
        val database = AppDatabase.getDatabase(applicationContext)
        // The DAO is fetched from the database here, which replaces any injected instance.
        reminderDao = database.medicineReminderDao()

        Log.d("ReminderCheck", "init from onCreate()")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the system restarts the service without an intent, nothing is rescheduled.
        if (intent == null) {
            return START_STICKY_COMPATIBILITY
        }

        val database = AppDatabase.getDatabase(applicationContext)
        reminderDao = database.medicineReminderDao()

        Log.d("ReminderCheck", "init from onStartCommand()")

        var mServiceLooper: Looper
        var mServiceHandler: ServiceHandler
        // Each start command creates its own background thread and handler.
        val handlerThread = HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()

        mServiceLooper = handlerThread.looper
        mServiceHandler = ServiceHandler(mServiceLooper, reminderDao ,this)

        val msg = mServiceHandler.obtainMessage()
        // The startId travels in arg1. stopSelf(startId) then ends the service only if no newer
        // start has arrived since.
        msg.arg1 = startId
        mServiceHandler.sendMessage(msg)

        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    // Handler that receives messages from the thread
    private inner class ServiceHandler(looper: Looper, private val reminderDao: ReminderDao, private val context: Context) : Handler(looper) {

        /**
         * DAO work runs on the IO dispatcher while this handler thread waits for it. The sleep
         * and wake alarms run on this handler thread, so stopSelf runs after the coroutine finishes.
         */
        override fun handleMessage(msg: Message) {

            // Do reminder process on another thread other than a Handler
            runBlocking(Dispatchers.IO) {
                // Reminders are rescheduled before invalid ones are cancelled, each through its
                // own scheduler instance.
                val reminderScheduler = ReminderScheduler.create(context, reminderDao)
                reminderScheduler.rescheduleReminders()

                val reminderScheduler2 = ReminderScheduler.create(context, reminderDao)
                reminderScheduler2.cancelInvalidReminders()
            }

            // Reschedule sleep and wakeup alarms
            val sleepReminderData = SleepReminderData(context)
            // Each alarm is either set or cancelled from its stored status, so a disabled alarm is
            // cleared on every run.
            if (sleepReminderData.sleepStatus) {
                sleepReminderData.setSleepReminder()
            }
            else{
                sleepReminderData.cancelSleepReminder()
            }

            if (sleepReminderData.wakeUpStatus) {
                sleepReminderData.setAwakeReminder()
            }
            else{
                sleepReminderData.cancelAwakeReminder()
            }

            // stop the service
            stopSelf(msg.arg1)
            looper.quitSafely()
        }
    }
}
