package modules;

import app.reminder.dao.DivisionDao;

import com.dornedex.daktarbhai.databases.AppDatabase;

/**
 * Provides the division and district DAO of the app database.
 */
public final class AppDaoModule {
    private AppDaoModule() {
    }

    public static DivisionDao provideAppDao(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(database.divisionDao());
    }
}
