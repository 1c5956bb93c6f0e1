/*
 * Static helper with no instances that stores a given NotificationDao into a
 * NotificationFragment's notificationDao field, which must be public because the fragment lives in
 * another package.
 */
package notification;

import app.reminder.dao.NotificationDao;
import com.dornedex.daktarbhai.fragments.notification.NotificationFragment;

/**
 * Fills the injected fields of NotificationFragment.
 */
public final class NotificationFragmentFieldInjector {
    private NotificationFragmentFieldInjector() {
    }

    public static void injectNotificationDao(NotificationFragment instance, NotificationDao notificationDao) {
        instance.notificationDao = notificationDao;
    }
}
