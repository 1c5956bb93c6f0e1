/*
 * Counts movement from the accelerometer while the service runs and posts sleep reminder
 * notifications based on it. onStartCommand builds a SleepReminderData and registers the service
 * for accelerometer events. Each onSensorChanged call updates a smoothed movement value. Inside a
 * time window checked through TimeUtils around the sleep hour and minute, it also advances two
 * counters and a notify flag held in that data object. The flag makes the two notifications
 * alternate: the first must post before the second can, and the second re-arms the first.
 */
package com.dornedex.daktarbhai.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.dornedex.daktarbhai.activities.userAccount.UserSettingActivity;
import com.dornedex.daktarbhai.model.sleep_reminder.SleepReminderData;

import app.common.CommonUtils;

import app.util.time.TimeUtils;

public class ShakeService extends Service implements SensorEventListener {
    /**
     * Used both to create the channel and to build the notification; the two must match for the
     * notification to appear on Android 8.0 and later.
     */
    private static final String SLEEP_CHANNEL_ID = "sleep_reminder";
    /**
     * Magnitude from the last event; it starts at 0, so the first event counts its full magnitude
     * as change.
     */
    private float previousMagnitude;
    /**
     * Each event keeps 90% of the old value and adds the latest magnitude change, so repeated
     * jolts build it up while stillness lets it decay toward 0.
     */
    private float smoothedMovement;
    private SleepReminderData sleepReminderData;

    /**
     * Vibrates for 2000 ms, builds a tap action that opens cls above its parent activities, and
     * posts with id 0, so a later call replaces the earlier notification; a null Vibrator or
     * NotificationManager only skips that step.
     */
    public static void showSleepNotification(Context context, Class<?> cls, String title, String message) {
        Vibrator vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(2000L);
        }
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(cls);
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists from Android 6.0; request code 0 with FLAG_UPDATE_CURRENT reuses
        // one PendingIntent across calls and refreshes its intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating one that already exists with the same id
        // keeps the user's settings for it.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(SLEEP_CHANNEL_ID, "Sleep reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, SLEEP_CHANNEL_ID).setContentTitle(title)
                .setContentText(message).setAutoCancel(true).setSound(defaultUri).setSmallIcon(2131755008).setContentIntent(pendingIntent).build();
        if (notificationManager != null) {
            notificationManager.notify(0, notification);
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        float magnitude = (float) Math.sqrt((x * x) + (y * y) + (z * z));
        float lastMagnitude = previousMagnitude;
        previousMagnitude = magnitude;
        // Example: last magnitude 9.8, new 12.8 and smoothed 1.0 give 0.9 + 3.0 = 3.9, which is
        // above the 3.0 threshold used below.
        smoothedMovement = (smoothedMovement * 0.9f) + (magnitude - lastMagnitude);

        if (sleepReminderData.getSleepStatus()) {
            int sleepHour = sleepReminderData.getSleepHour();
            int sleepMin = sleepReminderData.getSleepMin();
            Log.e("CurrentTImes", TimeUtils.currentTime() + " set hours :" + sleepHour + ":" + CommonUtils.padTwoDigits(sleepMin) + " extends time " + TimeUtils.addToTime(sleepHour, sleepMin,1,0));
            // Counting happens only while hasMinuteGap holds from the sleep time to now, and from
            // now to the time addToTime gives for an offset of 1, 0.
            if (TimeUtils.hasMinuteGap(sleepHour + ":" + sleepMin, TimeUtils.currentTime())) {
                if (TimeUtils.hasMinuteGap(TimeUtils.currentTime(), TimeUtils.addToTime(sleepHour, sleepMin,1,0))) {
                    if (TimeUtils.hasMinuteGap(TimeUtils.addToTime(sleepHour, sleepMin,0,30), TimeUtils.currentTime())) {
                        // Both counters advance under the same addToTime(sleepHour, sleepMin, 0,
                        // 30) check, so they count together; this one needs strictly more than
                        // 3.0, while the second counter also takes exactly 3.0.
                        if (smoothedMovement > 3.0f) {
                            Log.e("firstMovement", "counter : " + smoothedMovement);
                            sleepReminderData.setFirstSleepCounter(sleepReminderData.getFirstSleepCounter() + 1);
                        }
                        // Example: a counter of 76 with the flag false posts the first
                        // notification, zeroes the counter and sets the flag. That lets the check
                        // below post the second notification once its own counter passes 500.
                        if (!sleepReminderData.getFirstSleepNotifyStatus() && sleepReminderData.getFirstSleepCounter() > 75) {
                            showSleepNotification(this, UserSettingActivity.class,
                                    getResources().getString(2132018745), getResources().getString(2132017470));
                            sleepReminderData.setFirstSleepCounter(0);
                            sleepReminderData.setFirstSleepNotifyStatus(true);
                        }
                    } else {
                        // When the 30-minute check fails this sets the flag, but the matching else
                        // branch below clears it in the same event, so the flag ends false.
                        sleepReminderData.setFirstSleepNotifyStatus(true);
                    }

                    if (TimeUtils.hasMinuteGap(TimeUtils.addToTime(sleepHour, sleepMin,0,30), TimeUtils.currentTime())) {
                        if (smoothedMovement >= 3.0f) {
                            sleepReminderData.setSecondSleepCounter(sleepReminderData.getSecondSleepCounter()+1);
                        }
                        if (sleepReminderData.getFirstSleepNotifyStatus() && sleepReminderData.getSecondSleepCounter()>500) {
                            ShakeService.showSleepNotification(this, UserSettingActivity.class,
                                    getString(2132017888), getString(2132017893));
                            sleepReminderData.setSecondSleepCounter(0);
                            // Clearing the flag lets the first notification post again once its
                            // counter passes 75 anew.
                            sleepReminderData.setFirstSleepNotifyStatus(false);
                        }
                    }else{
                        if (sleepReminderData.getFirstSleepNotifyStatus())
                            sleepReminderData.setFirstSleepNotifyStatus(false);
                    }
                }
            }
        }
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        sleepReminderData = new SleepReminderData(getApplicationContext());
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if (sensorManager != null) {
            // new Handler() binds to the calling thread's Looper, so events arrive on the thread
            // that runs onStartCommand, the main thread.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL, new Handler());
        }
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, which builds a new SleepReminderData and registers once more.
        return START_STICKY;
    }
}
