/*
 * Static helper with no instances that stores a given ReminderDao into a
 * MedicineReminderRingActivity's reminderDao field; that field must be public because the activity
 * lives in another package.
 */
package medicinereminder;

import app.reminder.dao.ReminderDao;
import com.dornedex.daktarbhai.activities.medicine_reminder.MedicineReminderRingActivity;

/**
 * Fills the injected fields of MedicineReminderRingActivity.
 */
public final class MedicineReminderRingInjector {
    private MedicineReminderRingInjector() {
    }

    public static void injectReminderDao(MedicineReminderRingActivity instance, ReminderDao reminderDao) {
        instance.reminderDao = reminderDao;
    }
}
