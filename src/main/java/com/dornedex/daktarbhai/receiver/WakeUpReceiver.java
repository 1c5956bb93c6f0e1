/*
 * Handles the wake-up alarm broadcast and sets a daily repeating alarm at 02:00 that starts
 * WakeUpSleepService, which sets the exact wake-up broadcast back to this receiver. On each
 * broadcast, if AlertLocateData reports the wake-up alert as on, it re-arms that daily alarm and
 * posts the wake-up notification, which opens SleepActivity and plays a looping alarm sound.
 */
package com.dornedex.daktarbhai.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.sleep_activity.SleepActivity;
import com.dornedex.daktarbhai.session.AlertLocateData;

import java.util.Calendar;

public class WakeUpReceiver extends BroadcastReceiver {
    String tag = "AlarmReceiver";

    public static void scheduleWakeUpAlarm(Context context) {

        // Set time for alarm
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // The time is set to 2:00, moved to the next day when that time has already passed today.
        calendar.set(Calendar.HOUR_OF_DAY,2);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: a call at 01:30 keeps 02:00 today; a call at 02:00:00.000 exactly, or any later
        // time, moves to 02:00 tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent serviceIntent = new Intent(context, WakeUpSleepService.class);
        AlarmManager amgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Its own request code keeps this PendingIntent apart from SleepReceiver's, so neither
        // alarm replaces the other.
        PendingIntent pendingIntent = PendingIntent.getService(context, WakeUpSleepService.wakeUpRequestCode, serviceIntent, 0);
        if (amgr != null) {
            // RTC does not wake a sleeping device, and the system may shift each daily firing.
            amgr.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }

    }


    @Override
    public void onReceive(Context context, Intent intent) {

        AlertLocateData alertLocateData = new AlertLocateData(context);


        // When the wake-up alert is off, nothing is shown and the daily service alarm is not
        // re-armed from here.
        if (alertLocateData.getWakeUpStatus()) {

            // The PendingIntent matches the earlier one, so this replaces the repeating alarm
            // rather than adding another.
            scheduleWakeUpAlarm(context);

            Log.d(tag, "onReceive: ");

            // Besides posting the notification, this vibrates and plays the default alarm sound in
            // a loop for ten seconds.
            WakeUpSleepService.showWakeUpNotification(context, SleepActivity.class,
                    context.getResources().getString(R.string.title_wakeup_alert),
                    context.getResources().getString(R.string.content_wakeup_alert));

        }
    }


}
