package app.alarm;

import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderNotificationActivity;

/**
 * Implemented by the activity component: fills the injected fields of ReminderNotificationActivity.
 */
public interface ReminderNotificationActivityComponent {
    void inject(ReminderNotificationActivity reminderNotificationActivity);
}
