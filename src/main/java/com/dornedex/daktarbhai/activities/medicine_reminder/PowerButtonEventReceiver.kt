package com.dornedex.daktarbhai.activities.medicine_reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.time.SelectionListener

/**
 * Registered for screen on/off while an alarm sounds: a press of the power button hands the OFF
 * action to the registering screen or service, which silences its tone.
 */
class PowerButtonEventReceiver(private val listenerContext: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF || intent.action == Intent.ACTION_SCREEN_ON) {
            (listenerContext as? SelectionListener)?.onValueSelected("com.dornedex.daktarbhai.activities.medicine_reminder.OFF")
        }
    }
}
