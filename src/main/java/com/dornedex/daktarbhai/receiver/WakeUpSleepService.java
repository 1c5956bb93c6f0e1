/*
 * Sets, cancels and presents the daily sleep and wake-up alerts. Each time the service handles an
 * intent, it reads the saved hours and minutes from AlertLocateData. It then sets one exact
 * broadcast alarm to SleepReceiver with request code 100 and one to WakeUpReceiver with request
 * code 101. Those receivers post the alerts through the static show methods and re-arm the daily
 * repeating alarm that starts this service again. Scheduling first cancels the matching alarm,
 * which disables the receiver, and then enables the receiver again. On Android O and later the
 * service also runs in the foreground.
 */
package com.dornedex.daktarbhai.receiver;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.session.AlertLocateData;

import java.util.Calendar;

/**
 * IntentService runs onHandleIntent on one worker thread, one intent at a time, and stops itself
 * once its queue is empty; the static methods need no running instance.
 */
public class WakeUpSleepService extends IntentService {

    /**
     * The value 100 serves as the request code of the broadcast alarm, of SleepReceiver's service
     * alarm and of the notification's content intent, and also as the sleep notification ID; it
     * must differ from 101 and from the foreground ID 102.
     */
    public static int sleepRequestCode = 100;
    /**
     * The value 101 plays the same roles on the wake-up side, which keeps each wake-up alarm,
     * intent and notification apart from its sleep counterpart.
     */
    public static int wakeUpRequestCode = 101;
    /**
     * This channel is used only for the foreground notification; the alert notifications go to the
     * channel "my_channel_01".
     */
    String channelId = "channel_sleep_reminder";
    public static String logTag = "sleepNotification";

    public WakeUpSleepService() {
        // The name is given to IntentService's worker thread.
        super("ScheduleService");
    }

    /**
     * clazz must be the class the alarm was scheduled with, because the PendingIntent found here
     * matches only for request code 100 and an equal intent naming the same component.
     */
    public static void cancelSleepAlarm(Context context, Class<?> clazz) {
        ComponentName receiver = new ComponentName(context, clazz);
        PackageManager pm = context.getPackageManager();

        // Disabling the receiver stops broadcasts reaching it until a schedule method enables it
        // again; DONT_KILL_APP keeps the app process running.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, clazz);
        // FLAG_UPDATE_CURRENT returns the matching PendingIntent, or creates one, so the cancel
        // steps below run whether or not an alarm was set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sleepRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // alarmManager.cancel removes the pending alarm, and pendingIntent.cancel voids the
        // PendingIntent itself, so the next getBroadcast makes a fresh one.
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * This takes the same steps as cancelSleepAlarm with request code 101, so an alarm set under
     * 100 is left untouched.
     */
    public static void cancelWakeUpAlarm(Context context, Class<?> clazz) {
        ComponentName receiver = new ComponentName(context, clazz);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, clazz);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, wakeUpRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * hour is read as HOUR_OF_DAY, 0 to 23; Calendar is lenient by default and rolls larger values
     * over, so min 75 means 15 minutes past the next hour.
     */
    public static void scheduleSleepAlarm(Context context, final Class<?> clazz, int hour, int min) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar now = Calendar.getInstance();
        Calendar calTwentyFourHourChoosenByTimeZone = Calendar.getInstance();
        calTwentyFourHourChoosenByTimeZone.set(Calendar.HOUR_OF_DAY, hour);
        calTwentyFourHourChoosenByTimeZone.set(Calendar.MINUTE, min);
        calTwentyFourHourChoosenByTimeZone.set(Calendar.SECOND, 0);
        calTwentyFourHourChoosenByTimeZone.set(Calendar.MILLISECOND, 0);
        // Cancelling comes before enabling because cancelSleepAlarm disables the receiver; in the
        // reverse order, the new alarm would fire at a disabled component.
        cancelSleepAlarm(context, clazz);

        // Example: hour 22 and min 30 at 23:00 give 22:30 tomorrow; at 21:00 they give 22:30
        // today; a time equal to now is not before it and stays today.
        if (calTwentyFourHourChoosenByTimeZone.before(now)) {
            // add one day
            calTwentyFourHourChoosenByTimeZone.add(Calendar.DATE, 1);
        }


        ComponentName receiver = new ComponentName(context, clazz);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, clazz);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sleepRequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        // Each branch sets a one-shot alarm, so the alarm repeats only because SleepReceiver
        // re-arms the daily service alarm; from KitKat on, setExact is used because set may be
        // delivered late there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Wakes up the device in Doze Mode
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calTwentyFourHourChoosenByTimeZone.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calTwentyFourHourChoosenByTimeZone.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calTwentyFourHourChoosenByTimeZone.getTimeInMillis(), pendingIntent);
        }


    }

    /**
     * This mirrors scheduleSleepAlarm with request code 101, so the sleep and wake-up alarms never
     * replace each other.
     */
    public static void scheduleWakeUpAlarm(Context context, final Class<?> clazz,int hour,int min) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar now = Calendar.getInstance();
        Calendar calTwentyFourHourChoosenByTimeZone = Calendar.getInstance();
        calTwentyFourHourChoosenByTimeZone.set(Calendar.HOUR_OF_DAY, hour);
        calTwentyFourHourChoosenByTimeZone.set(Calendar.MINUTE, min);
        calTwentyFourHourChoosenByTimeZone.set(Calendar.SECOND, 0);
        calTwentyFourHourChoosenByTimeZone.set(Calendar.MILLISECOND, 0);

        cancelWakeUpAlarm(context, clazz);

        // Example: hour 6 and min 0 at 07:10 give 06:00 tomorrow; at 05:00 they give 06:00 today.
        if (calTwentyFourHourChoosenByTimeZone.before(now)) {
            // add one day
            calTwentyFourHourChoosenByTimeZone.add(Calendar.DATE, 1);
        }


        ComponentName receiver = new ComponentName(context, clazz);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, clazz);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, wakeUpRequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Wakes up the device in Doze Mode
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calTwentyFourHourChoosenByTimeZone.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calTwentyFourHourChoosenByTimeZone.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calTwentyFourHourChoosenByTimeZone.getTimeInMillis(), pendingIntent);
        }


    }

    /**
     * Vibrates 2000 ms, then posts under ID sleepRequestCode. The Oreo branch sets no sound.
     */
    public static void showSleepNotification(Context context, Class<?> clazz, String title, String desc) {

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(2000);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        Intent resultIntent = new Intent(context, clazz);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack adds the parent activities declared for clazz, so Back from the opened
        // activity goes to its parent and not out of the app.
        stackBuilder.addParentStack(clazz);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for code 100 and updates it, rather than
        // making another.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(sleepRequestCode, PendingIntent.FLAG_UPDATE_CURRENT);


        Notification.Builder mBuilder = new Notification.Builder(context);

        // Both show methods use this channel ID, so sleep and wake-up alerts share one channel's
        // settings.
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android Oreo notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The value returned by the chained build is unused; the notification is built again
            // from the same builder when it is posted.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Daktarbhai", importance);
            mBuilder.setContentTitle(title)
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .build();
            // The channel is created before notify below; creating an existing channel ID again
            // keeps the settings it was first created with.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Android Lollipop notification
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setSmallIcon is called twice, and the later ic_notification is the icon kept, shown
            // on a colorPrimary background.
            mBuilder.setContentTitle(title)
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setColor(context.getResources().getColor(R.color.colorPrimary)) // small icon background color
                    .setSmallIcon(R.drawable.ic_notification);
        }
        // Older version notification
        else {
            mBuilder.setContentTitle(title)
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setSound(alarmSound)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        // Posting under ID 100 replaces any earlier sleep notification that is still showing.
        notificationManager.notify(sleepRequestCode, mBuilder.build());

    }

    /**
     * This works like showSleepNotification but uses ID and request code 101, and it also plays
     * the default alarm sound in a loop.
     */
    public static void showWakeUpNotification(Context context, Class<?> clazz, String title, String desc) {

        Vibrator v =  (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(2000);

        // alarmSound, the default alarm sound, feeds the MediaPlayer; notificationSound below is
        // the sound the pre-O notification itself plays.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);


        Intent resultIntent = new Intent(context, clazz);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(clazz);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(wakeUpRequestCode, PendingIntent.FLAG_UPDATE_CURRENT);


        Notification.Builder mBuilder = new Notification.Builder(context);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android Oreo notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Daktarbhai", importance);
            mBuilder.setContentTitle(title)
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .build();
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Android Lollipop notification
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setContentTitle(title)
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setColor(context.getResources().getColor(R.color.colorPrimary)) // small icon background color
                    .setSmallIcon(R.drawable.ic_notification);
        }
        // Older version notification
        else {
            mBuilder.setContentTitle(title)
                    .setContentText(desc)
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        // Its own ID wakeUpRequestCode, so a sleep notification that is showing stays.
        notificationManager.notify(wakeUpRequestCode, mBuilder.build());

        // The player is stopped and released after ten seconds.
        final MediaPlayer ring = MediaPlayer.create(context, alarmSound);
        // Looping keeps the sound going until the delayed Runnable stops it.
        ring.setLooping(true);
        ring.start();

        // new Handler() binds to the calling thread's Looper, so the Runnable runs there ten
        // seconds later; WakeUpReceiver calls this from onReceive, which runs on the main thread.
        try {
            // Stop the looping alarm sound after ten seconds
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Because of the isPlaying check, release runs even if playback has already
                    // ended, and after release the player cannot be used again.
                    if(ring.isPlaying())
                        ring.stop();
                    ring.release();
                }
            }, 10000);
        }
        catch(Exception e){
                e.printStackTrace();
        }

    }


    /**
     * On O and later the service runs in the foreground, with ID 102 on its own "Sleep Reminder"
     * channel.
     */
    private void startSleepForeground() {

        // Below O nothing is done here and the service is not made foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Sleep Reminder", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            // The notification has an empty title and text, and its channel has default
            // importance.
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("")
                    .setContentText("")
                    .build();

            // Foreground ID 102 is apart from the sleep (100) and wake-up (101) notifications,
            // which the service's own would otherwise replace and remove when it stops.
            startForeground(102, notification);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, before any intent is handled, so the service is
        // in the foreground before the scheduling work starts.
        startSleepForeground();
    }



    @Override
    protected void onHandleIntent(Intent intent) {

        Log.e(logTag, "I ran!");

        // Both alarms are set on every run, whatever the on/off states; SleepReceiver and
        // WakeUpReceiver check those states when their alarm fires.
        Class<SleepReceiver> clazz = SleepReceiver.class;
        AlertLocateData data = new AlertLocateData(this);
        // The saved times are read afresh on each run, so a changed time takes effect the next
        // time the service runs; scheduling also re-enables a receiver that a cancel method
        // disabled.
        scheduleSleepAlarm(this, clazz,data.getSleepHour(),data.getSleepMin());


        Class<WakeUpReceiver> wakeUpReceiverClass = WakeUpReceiver.class;
        scheduleWakeUpAlarm(this, wakeUpReceiverClass,data.getWakeUpHour(),data.getWakeUpMin());
    }

}
