/*
 * Broadcast receiver base that, on each onReceive, gets an AlarmReceiverInjector from Hilt's
 * generated component and has it fill this receiver's fields, cast to AlarmBroadcastReceiver.
 * Injection runs at most once per instance, guarded by a volatile flag and a lock.
 */
package app.reminder.receiver;

import dagger.hilt.internal.UnsafeCasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dornedex.daktarbhai.receiver.medicine_reminder.AlarmBroadcastReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class AlarmReceiverBase extends BroadcastReceiver {

    /**
     * Volatile so a thread that reads true also sees the fields the injection wrote.
     */
    private volatile boolean injected = false;
    private final Object lock = new Object();
    private final boolean injectDisabled;

    public AlarmReceiverBase() {

        injectDisabled = false;
    }

    protected void inject(Context context) {

        // Double-checked so injection runs only once
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((AlarmReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectReceiver((AlarmBroadcastReceiver) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        inject(context);
    }
}
