/*
 * Static setters that each store one DAO in a HomeActivity field by direct assignment with no
 * check, so a null argument leaves that field null and a repeated call overwrites the earlier
 * value.
 */
package app.routing;

import app.reminder.dao.DivisionDao;
import app.reminder.dao.NotificationDao;
import app.reminder.dao.ReminderDao;

import com.dornedex.daktarbhai.activities.root.HomeActivity;

/** Assigns HomeActivity's injected DAO fields. */
public abstract class HomeActivityWiring {

    public static void injectNavigator(HomeActivity activity, DivisionDao divisionDao) {
        activity.addressDao = divisionDao;
    }

    public static void injectDrawer(HomeActivity activity, NotificationDao notificationDao) {
        activity.notificationDao = notificationDao;
    }

    public static void injectBanner(HomeActivity activity, ReminderDao reminderDao) {
        activity.reminderDao = reminderDao;
    }
}
