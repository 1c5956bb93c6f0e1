/*
 * Runs when an alarm broadcast arrives and checks the database for reminders stored for the
 * current time. When at least one exists, it vibrates briefly and opens the reminder notification
 * screen.
 */
package com.dornedex.daktarbhai.services.reminder_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderNotificationActivity;
import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.model.reminder_model.AlarmContent;
import com.dornedex.daktarbhai.utility.helpers.DateUtils;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {

    public AlarmReceiver() {
    }

    private void startReminderActivity(Context context) {
        Log.d("AlarmReceiver", "goAlarmActivity: ");
        Intent intent = new Intent(context, ReminderNotificationActivity.class);
        // A receiver's Context is not an Activity, so NEW_TASK is required to start an activity
        // from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final AppDatabase db = new AppDatabase(context);
        // A null or empty list means no reminder matches the current time, and the broadcast is
        // ignored without vibration.
        final ArrayList<AlarmContent> alarmList = db.getAlarmsByTime(DateUtils.getCurrentTime());
        if (alarmList != null && !alarmList.isEmpty()) {

            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 2 seconds
            if (v != null) {
                v.vibrate(2000);
            }
            startReminderActivity(context);
        }
    }
}
