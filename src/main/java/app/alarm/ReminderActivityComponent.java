package app.alarm;

import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderActivity;

/**
 * Implemented by the activity component: fills the injected fields of ReminderActivity.
 */
public interface ReminderActivityComponent {
    void inject(ReminderActivity reminderActivity);
}
