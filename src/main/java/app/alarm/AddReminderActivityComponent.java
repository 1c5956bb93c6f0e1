package app.alarm;

import com.dornedex.daktarbhai.activities.medicine_reminder.AddReminderActivity;

/**
 * Implemented by the activity component: fills the injected fields of AddReminderActivity.
 */
public interface AddReminderActivityComponent {
    void inject(AddReminderActivity addReminderActivity);
}
