/*
 * Handles the sleep alarm broadcast and sets a daily repeating alarm at 20:00 that starts
 * WakeUpSleepService. That service then sets an exact broadcast back to this receiver at the
 * user's chosen time. On each broadcast, if AlertLocateData reports the sleep alert as on, the
 * receiver re-arms the daily alarm and posts the sleep notification, which opens SleepActivity.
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

public class SleepReceiver extends BroadcastReceiver {
    /**
     * This is the same tag as WakeUpReceiver's, so log lines from the two receivers look alike.
     */
    String tag = "AlarmReceiver";

    /**
     * Sets the first time to 20:00:00 today, or to 20:00:00 tomorrow if that time has already
     * passed.
     */
    public static void scheduleSleepAlarm(Context context) {

        // Set time for alarm
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The <= means a call at exactly 20:00:00.000 also moves to tomorrow; a call at 21:15 gets
        // 20:00 the next day, and a call at 18:00 gets 20:00 today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        // The service's onHandleIntent reads the saved sleep and wake-up times and sets exact
        // broadcasts to SleepReceiver and WakeUpReceiver.
        Intent serviceIntent = new Intent(context, WakeUpSleepService.class);
        AlarmManager amgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Its own request code keeps this PendingIntent apart from WakeUpReceiver's, so neither
        // alarm replaces the other.
        PendingIntent pendingIntent = PendingIntent.getService(context, WakeUpSleepService.sleepRequestCode, serviceIntent, 0);
        // RTC does not wake a sleeping device, and setInexactRepeating lets the system shift each
        // firing; the repeats come one day apart.
        if (amgr != null)
            amgr.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        Log.e("WakeUPdt", "wake up everyday");

    }


    @Override
    public void onReceive(Context context, Intent intent) {

        AlertLocateData alertLocateData = new AlertLocateData(context);


        // When the sleep alert is off, the broadcast does nothing and the daily service alarm is
        // not re-armed from here.
        if (alertLocateData.getSleepStatus()) {

            // The same request code and an equal intent return the same PendingIntent, so this
            // replaces the repeating alarm rather than adding a second one.
            scheduleSleepAlarm(context);

            Log.d(tag, "onReceive: ");

            WakeUpSleepService.showSleepNotification(context, SleepActivity.class,
                    context.getResources().getString(R.string.title_sleep_alert),
                    context.getResources().getString(R.string.content_sleep_alert));

        }
    }
}
