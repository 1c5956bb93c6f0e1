/*
 * Assigns the given ReminderDao straight to the receiver's reminderDao field, with no checks.
 */
package app.reminder.receiver;

import app.reminder.dao.ReminderDao;

import com.dornedex.daktarbhai.receiver.medicine_reminder.AlarmBroadcastReceiver;

public abstract class AlarmFieldInjector {

    public static void injectDependency(AlarmBroadcastReceiver receiver, ReminderDao reminderDao) {

        receiver.reminderDao = reminderDao;
    }
}
