/*
 * Static helper with no instances that assigns a given ReminderDao to a ReminderActivity's
 * reminderDao field, which must be public to be reachable from here.
 */
package medicinereminder;

import app.reminder.dao.ReminderDao;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderActivity;

/**
 * Fills the injected fields of ReminderActivity.
 */
public final class ReminderInjector {
    private ReminderInjector() {
    }

    public static void injectReminderDao(ReminderActivity instance, ReminderDao reminderDao) {
        instance.reminderDao = reminderDao;
    }
}
