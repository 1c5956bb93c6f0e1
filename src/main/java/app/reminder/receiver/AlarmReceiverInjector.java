/*
 * Fills an AlarmBroadcastReceiver's fields; AlarmReceiverBase gets it by casting the generated
 * component.
 */
package app.reminder.receiver;

import com.dornedex.daktarbhai.receiver.medicine_reminder.AlarmBroadcastReceiver;

public interface AlarmReceiverInjector {

    void injectReceiver(AlarmBroadcastReceiver receiver);
}
