/*
 * Plays a looping alarm sound and a repeating vibration for a medicine reminder while it runs as a
 * foreground service, with a notification that opens the reminder screen. onCreate prepares the
 * player, gets the vibrator and registers a receiver for screen on and off broadcasts.
 * onStartCommand posts the notification and starts sound and vibration unless the shared
 * DaktarbhaiConstants.isCallingOn flag is set. handleAction and update both silence the alarm, and
 * onDestroy undoes the observer and receiver registrations made in onCreate.
 */
package com.dornedex.daktarbhai.services.medicine_reminder;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.dornedex.daktarbhai.activities.medicine_reminder.PowerButtonEventReceiver;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderEventBus;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.NotificationBuilder;
import com.dornedex.daktarbhai.utility.helpers.ActionListener;
import com.dornedex.daktarbhai.utility.helpers.IdGenerator;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public class AlarmService extends Service implements ActionListener, Observer {
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private PowerButtonEventReceiver powerButtonReceiver;

    @Override
    public void handleAction(String action) {
        // Only this action silences the alarm. Pausing rather than stopping keeps the player
        // prepared, so a later onStartCommand can call start without another prepare.
        if (action.equalsIgnoreCase("com.dornedex.daktarbhai.activities.medicine_reminder.OFF")) {
            if (this.mediaPlayer.isPlaying()) this.mediaPlayer.pause();
            this.vibrator.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ReminderEventBus.getInstance().addObserver(this);
        this.mediaPlayer = new MediaPlayer();
        // From API 26 the system default alarm URI is used directly; older versions ask
        // RingtoneManager for a default URI instead.
        Uri uri = Build.VERSION.SDK_INT >= 26 ? Settings.System.DEFAULT_ALARM_ALERT_URI : RingtoneManager.getDefaultUri(4);
        // An IOException from setDataSource or prepare is only printed, and the vibrator and
        // receiver setup below still run.
        try {
            this.mediaPlayer.setDataSource(this, uri);
            this.mediaPlayer.prepare();
            mediaPlayer.setVolume(100, 100);
            this.mediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        // Screen on and off broadcasts go to a receiver built with this service. It must be
        // unregistered in onDestroy, or the registration outlives the service.
        powerButtonReceiver = new PowerButtonEventReceiver(this);
        this.registerReceiver(this.powerButtonReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is removed before the player is released, so a late bus update does not
        // reach a released MediaPlayer.
        ReminderEventBus.getInstance().deleteObserver(this);
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
        this.vibrator.cancel();
        this.unregisterReceiver(this.powerButtonReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        // A null intent arrives when the system restarts the service after killing it.
        // START_REDELIVER_INTENT is returned and no alarm is started.
        if (intent == null) {
            return Service.START_REDELIVER_INTENT;
        }
        // The notification's tap target carries the title, time and id extras copied from the
        // start intent. SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target
        // activity instead of stacking a new one.
        Intent intent1 = new Intent("daktarbhai_medicine_reminder");
        Bundle bundle = new Bundle();
        bundle.putString("MEDICINE_REMINDER_TITLE", intent.getStringExtra("MEDICINE_REMINDER_TITLE"));
        bundle.putString("MEDICINE_REMINDER_TIME", intent.getStringExtra("MEDICINE_REMINDER_TIME"));
        bundle.putString("MEDICINE_REMINDER_ID", intent.getStringExtra("MEDICINE_REMINDER_ID"));
        intent1.putExtras(bundle);
        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents with different request codes are kept apart. With distinct ids from
        // IdGenerator, FLAG_UPDATE_CURRENT changes only this reminder's extras.
        int id = IdGenerator.generateId();
        PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), id, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = NotificationBuilder.buildNotification(this,
                String.format("Reminder for %s", intent.getStringExtra("MEDICINE_REMINDER_TITLE")),
                String.format("You are supposed to take medicine: %s this time. Please take it now.", intent.getStringExtra("MEDICINE_REMINDER_TITLE")),
                System.currentTimeMillis(),
                pendingIntent);
        // The notification id comes from a second generateId call, not from the request code
        // above.
        startForeground(IdGenerator.generateId(), notification);
        if (!DaktarbhaiConstants.isCallingOn) {
            mediaPlayer.start();
            // The pattern waits 0 ms, vibrates for 100 ms and pauses for 1000 ms. Repeat index 0
            // loops it from the start until cancel is called.
            vibrator.vibrate(new long[]{0, 100, 1000}, 0);
        }
        return Service.START_STICKY;
    }

    @Override
    public void update(Observable o, Object arg) {
        // The bus argument is only logged. Silencing depends solely on the shared isCallingOn
        // flag, so an update while no call is active leaves the alarm playing.
        Log.e("AlarmService", "update: " + arg.toString());
        if (DaktarbhaiConstants.isCallingOn) {
            if (this.mediaPlayer.isPlaying()) this.mediaPlayer.pause();
            this.vibrator.cancel();
        }
    }
}
