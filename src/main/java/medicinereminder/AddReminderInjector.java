/*
 * Static helper with no instances that assigns a given ReminderDao to an AddReminderActivity's
 * reminderDao field, which must be public to be reachable from here.
 */
package medicinereminder;

import app.reminder.dao.ReminderDao;
import com.dornedex.daktarbhai.activities.medicine_reminder.AddReminderActivity;

/**
 * Fills the injected fields of AddReminderActivity.
 */
public final class AddReminderInjector {
    private AddReminderInjector() {
    }

    public static void injectReminderDao(AddReminderActivity instance, ReminderDao reminderDao) {
        instance.reminderDao = reminderDao;
    }
}
