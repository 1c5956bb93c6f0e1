package com.dornedex.daktarbhai.services.reminder_service

import app.alarm.AlarmPlayer
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.dornedex.daktarbhai.activities.medicine_reminder.EventBus
import com.dornedex.daktarbhai.activities.medicine_reminder.PowerButtonEventReceiver
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import app.common.NotificationHelper
import java.util.Observable
import java.util.Observer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.time.IdGenerator
import app.util.time.SelectionListener

/**
 * Foreground service for one medicine reminder. It posts a notification and plays the alarm tone.
 * The tone stops on an OFF selection, when a call starts, or when the service is destroyed.
 */
@AndroidEntryPoint
class AlarmService : HiltAlarmServiceBase(), SelectionListener, Observer {

    @Inject
    lateinit var alarmTonePlayer: AlarmPlayer

    private var powerButtonReceiver: PowerButtonEventReceiver? = null

    override fun onValueSelected(value: String?) {
        // The match ignores case. A null value never matches, so the tone keeps playing.
        if (value.equals("com.dornedex.daktarbhai.activities.medicine_reminder.OFF", true)) {
            // Main.immediate runs the player call at once when already on the main thread, and
            // posts it to the main thread otherwise.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                alarmTonePlayer.stop()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // This lets update() silence the tone when the shared call flag turns on.
        EventBus.getInstance().addObserver(this)

        // This receiver is unregistered in onDestroy. The two calls must stay paired, or
        // unregistering throws.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        powerButtonReceiver = PowerButtonEventReceiver(this)
        registerReceiver(powerButtonReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().deleteObserver(this)

        CoroutineScope(Dispatchers.Main.immediate).launch {
            alarmTonePlayer.stop()
        }

        unregisterReceiver(powerButtonReceiver)
    }

    override fun onBind(intent: Intent): IBinder? = null


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart brings no intent, and so no reminder to show or ring.
        if (intent == null) {
            return START_STICKY
        }
        // The three extras keep the same keys, so the activity reads the same names the sender
        // used.
        val medicineIntent = Intent("daktarbhai_medicine_reminder")
        val bug = Bundle()
        bug.putString("MEDICINE_REMINDER_TITLE", intent.getStringExtra("MEDICINE_REMINDER_TITLE"))
        bug.putString("MEDICINE_REMINDER_TIME", intent.getStringExtra("MEDICINE_REMINDER_TIME"))
        bug.putString("MEDICINE_REMINDER_ID", intent.getStringExtra("MEDICINE_REMINDER_ID"))
        medicineIntent.putExtras(bug)
        // If the activity is already on top, it is reused instead of a second copy being stacked.
        medicineIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Each start gets a fresh request code. With FLAG_UPDATE_CURRENT, a shared code would
        // overwrite the extras in an earlier reminder's PendingIntent.
        val requestID = IdGenerator.nextId()
        // FLAG_IMMUTABLE only exists from API 23.
        val pendingIntent: PendingIntent =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(applicationContext, requestID, medicineIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, requestID, medicineIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // If the title extra is missing, %s prints "null".
        val contentTitle = String.format("Reminder for %s", intent.getStringExtra("MEDICINE_REMINDER_TITLE"));
        val contentDescription = String.format("You are supposed to take medicine: %s this time. Please take it now.", intent.getStringExtra("MEDICINE_REMINDER_TITLE"));

        val notification = NotificationHelper.buildNotification(this, contentTitle, contentDescription, System.currentTimeMillis(), pendingIntent)

        // Notification ID cannot be 0
        startForeground(IdGenerator.nextId(), notification)

        // During a call, the notification is still shown but no tone is played.
        if(!DaktarbhaiConstants.isCallingOn) {
            CoroutineScope(Dispatchers.Main.immediate).launch {
                alarmTonePlayer.play()
            }
        }

        return START_STICKY
    }


    /**
     * The argument is only logged. The tone is stopped only while the call flag is set.
     */
    override fun update(o: Observable, arg: Any) {
        Log.e("AlarmService", "update: $arg")
        if(DaktarbhaiConstants.isCallingOn) {
            CoroutineScope(Dispatchers.Main.immediate).launch {
                alarmTonePlayer.stop()
            }
        }
    }
}
