package app.alarm;

import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderDetailsActivity;

/**
 * Implemented by the activity component: fills the injected fields of ReminderDetailsActivity.
 */
public interface ReminderDetailsActivityComponent {
    void inject(ReminderDetailsActivity reminderDetailsActivity);
}
