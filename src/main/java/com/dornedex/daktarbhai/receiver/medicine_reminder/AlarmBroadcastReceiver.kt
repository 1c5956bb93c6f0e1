/*
 * Handles a medicine-reminder alarm broadcast on a background coroutine. On the days the extras
 * allow, it starts AlarmService with the reminder's title, time and id. On every delivery, it
 * looks the reminder up through reminderDao and asks it to schedule itself again.
 */
package com.dornedex.daktarbhai.receiver.medicine_reminder

import android.content.Context
import android.content.Intent
import android.os.Build

import app.reminder.dao.ReminderDao
import app.reminder.receiver.AlarmReceiverBase

import com.dornedex.daktarbhai.services.reminder_service.AlarmService

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmBroadcastReceiver : AlarmReceiverBase() {

    /**
     * This class never assigns it, so it must be set before a broadcast arrives, or the lookup
     * below throws UninitializedPropertyAccessException.
     */
    lateinit var reminderDao: ReminderDao

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // goAsync lets the receiver outlive the return of onReceive; the finally block always
        // calls finish, even when the service start or the lookup throws.
        val pendingResult = goAsync()

        CoroutineScope(Dispatchers.IO).launch {
            try {
            if (intent.getBooleanExtra("Everyday", false))
                startAlarmService(context, intent)
            else {
                if (checkDayExtra(intent))
                    startAlarmService(context, intent)
            }
            // This runs whether or not today matched, so a reminder skipped today is still
            // rescheduled; a missing id becomes "-1".
            val reminder = reminderDao.getReminderByMedicineId(intent.getStringExtra("MEDICINE_REMINDER_ID")?:"-1")
            reminder?.scheduleReminder(context, intent.getStringExtra("MEDICINE_REMINDER_TIME"))
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        private fun checkDayExtra(intent: Intent): Boolean {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()

            // On a Wednesday, for example, only the "Wed" extra decides, and an absent day extra
            // counts as false.
            return when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> intent.getBooleanExtra("Sun", false)
                Calendar.MONDAY -> intent.getBooleanExtra("Mon", false)
                Calendar.TUESDAY -> intent.getBooleanExtra("Tue", false)
                Calendar.WEDNESDAY -> intent.getBooleanExtra("Wed", false)
                Calendar.THURSDAY -> intent.getBooleanExtra("Thu", false)
                Calendar.FRIDAY -> intent.getBooleanExtra("Fri", false)
                Calendar.SATURDAY -> intent.getBooleanExtra("Sat", false)
                else -> false
            }
        }

        private fun startAlarmService(context: Context, intent: Intent) {
            val intentService = Intent(context, AlarmService::class.java)
            intentService.putExtra("MEDICINE_REMINDER_TITLE", intent.getStringExtra("MEDICINE_REMINDER_TITLE"))
            intentService.putExtra("MEDICINE_REMINDER_TIME", intent.getStringExtra("MEDICINE_REMINDER_TIME"))
            intentService.putExtra("MEDICINE_REMINDER_ID", intent.getStringExtra("MEDICINE_REMINDER_ID"))
            // From Android 8, an app in the background cannot start a service with startService,
            // so startForegroundService is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intentService)
            } else {
                context.startService(intentService)
            }
        }
    }
}
