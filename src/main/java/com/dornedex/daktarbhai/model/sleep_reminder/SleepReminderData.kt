/*
 * Persists a user's wake-up and bedtime settings, plus several reminder flags and counters, in one
 * private SharedPreferences file, and turns the stored times into one-shot alarms that broadcast
 * to WakeUpSleepReceiver. setAwakeReminder and setSleepReminder read the hour and minute
 * properties when called, so a newly stored time takes effect only after the matching set method
 * runs again. Each reminder kind has its own request code, which lets the cancel methods find and
 * drop just that alarm.
 */
package com.dornedex.daktarbhai.model.sleep_reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build

import androidx.annotation.Keep

import com.dornedex.daktarbhai.receiver.WakeUpSleepReceiver
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants

import java.util.Calendar

@Keep
class SleepReminderData (private val context: Context) {

    private val appSharedPrefs: SharedPreferences = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE)
    /**
     * One editor is kept for the object's lifetime and shared by every setter and by reset; each
     * setter puts one value and applies it at once, so no edit waits in it between calls.
     */
    private val prefsEditor: SharedPreferences.Editor = appSharedPrefs.edit()

    /**
     * PendingIntent matching ignores extras, so this bare Intent still matches the one a set
     * method stored under the same request code.
     */
    private fun cancelReminder(reminderRequestCode: Int) {
        try {
            val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, WakeUpSleepReceiver::class.java)
            var pendingIntent: PendingIntent? = null

            pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none exists
                // for this request code, meaning no alarm was set and there is nothing to cancel.
                PendingIntent.getBroadcast(context, reminderRequestCode, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(context, reminderRequestCode, intent, PendingIntent.FLAG_NO_CREATE)
            }
            if (pendingIntent != null) {
                mAlarmManager.cancel(pendingIntent)
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed, so callers get no signal when cancelling did not
            // happen.
            e.printStackTrace()
        }
    }

    /**
     * Removes every key in this preferences file and writes synchronously with commit, so the next
     * getter already sees the defaults: wake at 7:00, sleep at 23:00, flags false and counters 0.
     * Only stored values change; alarms already scheduled stay with AlarmManager.
     */
    fun reset() {
        prefsEditor.clear()
        prefsEditor.commit()
    }

    /**
     * Schedules a single, non-repeating alarm for the next occurrence of the stored wake-up time,
     * tagged as an awake reminder so the receiver can tell it apart from the sleep alarm.
     */
    fun setAwakeReminder() {
        //Set the alarm
        val alarmCalendar = Calendar.getInstance()
        val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WakeUpSleepReceiver::class.java)
        intent.putExtra(DaktarbhaiConstants.REMINDER_TYPE, DaktarbhaiConstants.TYPE_AWAKE_REMINDER)
        var pendingIntent: PendingIntent? = null

        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The same request code returns an existing matching PendingIntent with its old
            // extras; AlarmManager replaces an earlier alarm set for it, so the new time wins.
            PendingIntent.getBroadcast(context, WAKEUP_REMINDER_REQUEST_CODE, intent,  PendingIntent.FLAG_IMMUTABLE)
        } else {
            // FLAG_IMMUTABLE only exists from Android 6, so older versions pass 0 for the default
            // flags.
            PendingIntent.getBroadcast(context, WAKEUP_REMINDER_REQUEST_CODE, intent, 0)
        }

        // Today's date is kept and only the clock fields are replaced; the calendar is lenient, so
        // an out-of-range hour rolls into the next day instead of throwing.
        alarmCalendar[Calendar.HOUR_OF_DAY] = wakeUpHour
        alarmCalendar[Calendar.MINUTE] = wakeUpMin
        alarmCalendar[Calendar.SECOND] = 0
        alarmCalendar[Calendar.MILLISECOND] = 0

        // A time that has already passed today, or equals now, moves to tomorrow: at 08:30 with a
        // 07:00 wake-up the alarm lands at 07:00 the next day, while at 06:00 it stays today.
        if (System.currentTimeMillis() >= alarmCalendar.timeInMillis) {
            alarmCalendar.add(Calendar.DATE, 1)
        }

        // Set the Alarm time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 exact alarms need the user's permission; without it an inexact alarm
            // is set.
            if (mAlarmManager.canScheduleExactAlarms()) {
                // RTC_WAKEUP uses wall-clock time and wakes the device; the AllowWhileIdle
                // variants still fire while the device is in Doze.
                mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendar.timeInMillis, pendingIntent)
            } else {
                mAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendar.timeInMillis, pendingIntent)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendar.timeInMillis, pendingIntent)
        } else {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmCalendar.timeInMillis, pendingIntent)
        }
    }

    /**
     * Drops only the wake-up alarm; the sleep alarm uses another request code and is untouched.
     */
    fun cancelAwakeReminder() {
        cancelReminder(WAKEUP_REMINDER_REQUEST_CODE)
    }

    /**
     * Mirrors setAwakeReminder with the sleep time, the sleep reminder type and its own request
     * code, so both alarms can be pending at once. At 23:30 with the default 23:00 bedtime, the
     * alarm is set for 23:00 the next night.
     */
    fun setSleepReminder() {
        //Set the alarm
        val alarmCalendar = Calendar.getInstance()
        val mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, WakeUpSleepReceiver::class.java)
        intent.putExtra(DaktarbhaiConstants.REMINDER_TYPE, DaktarbhaiConstants.TYPE_SLEEP_REMINDER)
        var pendingIntent: PendingIntent? = null

        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(context, SLEEP_REMINDER_REQUEST_CODE, intent,  PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(context, SLEEP_REMINDER_REQUEST_CODE, intent, 0)
        }

        alarmCalendar[Calendar.HOUR_OF_DAY] = sleepHour
        alarmCalendar[Calendar.MINUTE] = sleepMin
        alarmCalendar[Calendar.SECOND] = 0
        alarmCalendar[Calendar.MILLISECOND] = 0

        // Check we aren't setting it in the past which would trigger it to fire instantly
        if (System.currentTimeMillis() >= alarmCalendar.timeInMillis) {
            alarmCalendar.add(Calendar.DATE, 1)
        }

        // Set the Alarm time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (mAlarmManager.canScheduleExactAlarms()) {
                mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendar.timeInMillis, pendingIntent)
            } else {
                mAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendar.timeInMillis, pendingIntent)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmCalendar.timeInMillis, pendingIntent)
        } else {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmCalendar.timeInMillis, pendingIntent)
        }
    }

    fun cancelSleepReminder() {
        cancelReminder(SLEEP_REMINDER_REQUEST_CODE)
    }

    /**
     * Companion is named explicitly because the key constants share the property names; an
     * unqualified sleepStatus here would resolve to this property rather than to the key string.
     */
    var sleepStatus: Boolean
       get() {
            return appSharedPrefs.getBoolean(Companion.sleepStatus, false)
        }
        set(value) {
            prefsEditor.putBoolean(Companion.sleepStatus, value)
            prefsEditor.apply()
        }

    var wakeUpStatus: Boolean
       get() {
            return appSharedPrefs.getBoolean(Companion.wakeUpStatus, false)
        }
        set(value) {
            prefsEditor.putBoolean(Companion.wakeUpStatus, value)
            prefsEditor.apply()
        }

    var reminderSleepStatus: Boolean
       get() {
            return appSharedPrefs.getBoolean(sleepReminderStatus, false)
        }
        set(value) {
            prefsEditor.putBoolean(sleepReminderStatus, value)
            prefsEditor.apply()
        }

    var firstSleepNotifyStatus: Boolean
       get() {
            return appSharedPrefs.getBoolean(sleepNotifyStatus, false)
        }
        set(value) {
            prefsEditor.putBoolean(sleepNotifyStatus, value)
            prefsEditor.apply()
        }

    var firstSleepCounter: Int
       get() {
            return appSharedPrefs.getInt(Companion.firstSleepCounter, 0)
        }
        set(value) {
            prefsEditor.putInt(Companion.firstSleepCounter, value)
            prefsEditor.apply()
        }

    var secondSleepCounter: Int
        get() {
            return appSharedPrefs.getInt(Companion.secondSleepCounter, 0)
        }
        set(value) {
            prefsEditor.putInt(Companion.secondSleepCounter, value)
            prefsEditor.apply()
        }

    /**
     * The default of 7, together with wakeUpMin defaulting to 0, means a 7:00 wake-up until
     * another hour is stored.
     */
    var wakeUpHour: Int
       get() {
            return appSharedPrefs.getInt(Companion.wakeUpHour, 7)
        }
        set(value) {
            prefsEditor.putInt(Companion.wakeUpHour, value)
            prefsEditor.apply()
        }

    var wakeUpMin: Int
       get() {
            return appSharedPrefs.getInt(Companion.wakeUpMin, 0)
        }
        set(value) {
            prefsEditor.putInt(Companion.wakeUpMin, value)
            prefsEditor.apply()
        }

    var sleepHour: Int
        get() {
            return appSharedPrefs.getInt(Companion.sleepHour, 23)
        }
        set(value) {
            prefsEditor.putInt(Companion.sleepHour, value)
            prefsEditor.apply()
        }

    var sleepMin: Int
        get() {
            return appSharedPrefs.getInt(Companion.sleepMin, 0)
        }
        set(value) {
            prefsEditor.putInt(Companion.sleepMin, value)
            prefsEditor.apply()
        }

    companion object {
        /**
         * Both alarms target the same receiver class, so the distinct request codes are what keep
         * their PendingIntents apart; sharing one code would make the later set call replace the
         * other alarm.
         */
        const val WAKEUP_REMINDER_REQUEST_CODE = 6280
        const val SLEEP_REMINDER_REQUEST_CODE = 6553
        private const val APP_SHARED_PREFS = "alertMePref"
        private const val sleepStatus = "sleepStatus"
        private const val wakeUpStatus = "wakeUpStatus"
        /**
         * These are stored key strings; changing one makes the matching property fall back to its
         * default for values saved earlier.
         */
        private const val sleepMin = "sMin"
        private const val sleepHour = "sHour"
        private const val wakeUpMin = "wMin"
        private const val wakeUpHour = "wHour"
        private const val sleepReminderStatus = "sleepReminderStatus"
        private const val sleepNotifyStatus = "sleepNotifyStatus"
        private const val firstSleepCounter = "firstSleepCounter"
        private const val secondSleepCounter = "secondSleepCounter"
    }
}
