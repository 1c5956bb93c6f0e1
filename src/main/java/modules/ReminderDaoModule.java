package modules;

import app.reminder.dao.ReminderDao;

import com.dornedex.daktarbhai.databases.AppDatabase;

/**
 * Provides the medicine reminder DAO of the app database.
 */
public final class ReminderDaoModule {
    private ReminderDaoModule() {
    }

    public static ReminderDao provideReminderDao(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(database.medicineReminderDao());
    }
}
