/*
 * Static helper with no instances that puts a given ReminderDao into a ReminderDetailsActivity's
 * reminderDao field, which must be public because the activity is in another package.
 */
package medicinereminder;

import app.reminder.dao.ReminderDao;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderDetailsActivity;

/**
 * Fills the injected fields of ReminderDetailsActivity.
 */
public final class ReminderDetailsInjector {
    private ReminderDetailsInjector() {
    }

    public static void injectReminderDao(ReminderDetailsActivity instance, ReminderDao reminderDao) {
        instance.reminderDao = reminderDao;
    }
}
