/*
 * Static provider that returns the notification DAO of a given AppDatabase; Dagger's
 * checkNotNullFromProvides throws if the database hands back null.
 */
package modules;

import app.reminder.dao.NotificationDao;

import com.dornedex.daktarbhai.databases.AppDatabase;

/**
 * Provides the notification DAO of the app database.
 */
public final class NotificationDaoModule {
    private NotificationDaoModule() {
    }

    public static NotificationDao provideNotificationDao(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(database.notificationDao());
    }
}
