/*
 * Static helper with no instances and one setter for each injected field of
 * ReminderNotificationActivity: the AlarmPlayer goes into alarmTonePlayer and the ReminderDao into
 * reminderDao. The two touch separate fields, so either may be called first.
 */
package medicinereminder;

import app.alarm.AlarmPlayer;
import app.reminder.dao.ReminderDao;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderNotificationActivity;

/**
 * Fills the injected fields of ReminderNotificationActivity.
 */
public final class ReminderNotificationInjector {
    private ReminderNotificationInjector() {
    }

    public static void injectAlarmPlayer(ReminderNotificationActivity instance, AlarmPlayer alarmTonePlayer) {
        instance.alarmTonePlayer = alarmTonePlayer;
    }

    public static void injectReminderDao(ReminderNotificationActivity instance, ReminderDao reminderDao) {
        instance.reminderDao = reminderDao;
    }
}
