package modules;

import android.content.Context;

import com.dornedex.daktarbhai.databases.AppDatabase;

/**
 * Provides the app database, built once for the application context.
 */
public final class DataStoreModule {
    private DataStoreModule() {
    }

    public static AppDatabase provideDataStore(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDatabase.Companion.getDatabase(context));
    }
}
