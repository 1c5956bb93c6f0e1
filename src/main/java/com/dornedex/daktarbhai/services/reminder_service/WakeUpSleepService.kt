package com.dornedex.daktarbhai.services.reminder_service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.medicine_reminder.EventBus
import com.dornedex.daktarbhai.activities.medicine_reminder.PowerButtonEventReceiver
import com.dornedex.daktarbhai.activities.root.HomeActivity
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import app.common.NotificationHelper
import java.io.IOException
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.time.IdGenerator
import app.util.time.SelectionListener

/**
 * Sleep and wake-up alarm service. It loops the default alarm sound and vibrates once. Playback
 * stops after 30 seconds, on an OFF selection, when a call starts, or on destroy.
 */
class WakeUpSleepService : Service(), SelectionListener, Observer  {

    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null

    private var powerButtonReceiver: PowerButtonEventReceiver? = null

    /**
     * Request code 0 with no extras means every notification shares this one PendingIntent to
     * HomeActivity.
     */
    private fun createActivityIntent(): PendingIntent {
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // Before API 23, a flag value of 0 gives a mutable PendingIntent.
            PendingIntent.getActivity(
                this,
                0,
                intent,
                0
            )
        }
    }

    /**
     * The notification action restarts this service with started_from_notification=true, and
     * onStartCommand then stops it.
     */
    private fun createServiceIntent(): PendingIntent {
        val intent = Intent(this, WakeUpSleepService::class.java)
        intent.putExtra("started_from_notification", true)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getService(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getService(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun onValueSelected(value: String?) {
        // The match ignores case. Both the sound and the vibration are cancelled.
        if (value.equals("com.dornedex.daktarbhai.activities.medicine_reminder.OFF", true)) {
            // Stop the media player
            mediaPlayer?.stop()

            // Cancel the vibration
            vibrator?.cancel()
        }
    }

    override fun onCreate() {
        super.onCreate()

        EventBus.getInstance().addObserver(this)

        mediaPlayer = MediaPlayer()

        // From API 26, the settings URI is used directly. Older versions resolve the default alarm
        // through RingtoneManager.
        val alarmSound: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Settings.System.DEFAULT_ALARM_ALERT_URI
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        }

        // prepare() is synchronous, so the player is ready before the first start(). Looping
        // repeats the tone until it is stopped.
        try {
            mediaPlayer?.setDataSource(this, alarmSound)
            mediaPlayer?.prepare()
            mediaPlayer?.setVolume(100f, 100f)
            mediaPlayer?.isLooping = true
        } catch (e: IOException) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        }

        // Vibrator for API 31 or above
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else { // older versions
            val vibratorManager = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibratorManager
        }

        // This receiver is unregistered in onDestroy, and the pair must stay matched.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        powerButtonReceiver = PowerButtonEventReceiver(this)
        registerReceiver(powerButtonReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().deleteObserver(this)

        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        vibrator?.cancel()

        unregisterReceiver(powerButtonReceiver)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Check if the intent is null or not
        if (intent == null) {
            // A sticky restart with no intent shows no notification and plays nothing.
            return START_STICKY
        }

        // stopSelf() only requests the stop, so this call returns at once, and onDestroy then
        // stops playback.
        if (intent.getBooleanExtra("started_from_notification", false)) {
            stopSelf()
            return START_NOT_STICKY
        }

        // If the extra is missing, the elvis yields Unit from stopSelf(). Unit never equals the
        // sleep type, so the wake-up texts are used.
        val reminderType = intent.getStringExtra(DaktarbhaiConstants.REMINDER_TYPE) ?: stopSelf()

        // Any type other than the sleep type gets the wake-up texts.
        val contentTitle = if(reminderType == DaktarbhaiConstants.TYPE_SLEEP_REMINDER){
            getString(R.string.sleep_reminder_title)
        } else{
            getString(R.string.awake_reminder_title)
        }
        val contentDescription = if(reminderType == DaktarbhaiConstants.TYPE_SLEEP_REMINDER){
            getString(R.string.sleep_reminder_description)
        } else{
            getString(R.string.awake_reminder_description)
        }

        val notification = NotificationHelper.buildNotificationWithActions(this, contentTitle, contentDescription,
            System.currentTimeMillis(), createServiceIntent(), createActivityIntent())

        // Show the notification
        startForeground(IdGenerator.nextId(), notification)

        // During a call, only the notification appears, with no sound or vibration.
        if(!DaktarbhaiConstants.isCallingOn) {

            try {
                if (mediaPlayer?.isPlaying == false) {
                    mediaPlayer?.stop()
                    mediaPlayer?.prepare()
                }
                mediaPlayer?.start()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Start the vibration service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The vibration is a single 200 ms pulse.
                vibrator?.vibrate(
                    VibrationEffect.createOneShot(
                        200,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator?.vibrate(200)
            }

            // The try only covers launching the coroutine. Exceptions thrown after delay() are not
            // caught here.
            try {
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    // Wait for 30 seconds before stopping the media player
                    delay(30000)
                    // This skips stop() when an OFF selection or a call has already silenced the
                    // player.
                    if (mediaPlayer?.isPlaying == true) {
                        // Stop the media player
                        mediaPlayer?.stop()
                    }
                    // Cancel the vibration
                    vibrator?.cancel()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return START_STICKY
    }

    /**
     * Other bus notifications are ignored. Playback stops only while the call flag is set.
     */
    override fun update(o: Observable, arg: Any) {
        if(DaktarbhaiConstants.isCallingOn) {
            // Stop the media player
            mediaPlayer?.stop()

            // Cancel the vibration
            vibrator?.cancel()
        }
    }

    companion object
}
