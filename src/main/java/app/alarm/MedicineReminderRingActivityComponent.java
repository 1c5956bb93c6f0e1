package app.alarm;

import com.dornedex.daktarbhai.activities.medicine_reminder.MedicineReminderRingActivity;

/**
 * Implemented by the activity component: fills the injected fields of MedicineReminderRingActivity.
 */
public interface MedicineReminderRingActivityComponent {
    void inject(MedicineReminderRingActivity medicineReminderRingActivity);
}
