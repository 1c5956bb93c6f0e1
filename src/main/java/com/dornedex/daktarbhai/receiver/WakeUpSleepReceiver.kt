package com.dornedex.daktarbhai.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dornedex.daktarbhai.services.reminder_service.WakeUpSleepService
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants

/**
 * Fires at the sleep or wake-up time that SleepReminderData scheduled and starts the alarm
 * service with the reminder type.
 */
class WakeUpSleepReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val serviceIntent = Intent(context, WakeUpSleepService::class.java)
        serviceIntent.putExtra(DaktarbhaiConstants.REMINDER_TYPE, intent.getStringExtra(DaktarbhaiConstants.REMINDER_TYPE))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }
    }
}
