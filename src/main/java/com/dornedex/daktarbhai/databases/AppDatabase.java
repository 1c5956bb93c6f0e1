/*
 * Room database type that exposes the notification, division and medicine reminder DAOs and keeps
 * one shared instance per process. The static getDatabase and Companion.getDatabase both reach the
 * same lazily built instance, which is held in a volatile static field.
 */
package com.dornedex.daktarbhai.databases;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;

import app.reminder.dao.DivisionDao;
import app.reminder.dao.NotificationDao;
import app.reminder.dao.ReminderDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * volatile lets the unlocked first read in Companion.getDatabase see a fully built database
     * that another thread stored.
     */
    private static volatile AppDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract NotificationDao notificationDao();

    public abstract DivisionDao divisionDao();

    public abstract ReminderDao medicineReminderDao();

    /**
     * Companion.getDatabase for callers that name it on the class (Kotlin's AppDatabase.getDatabase).
     */
    public static AppDatabase getDatabase(Context appContext) {
        return Companion.getDatabase(appContext);
    }

    public static final class Companion {
        public final AppDatabase getDatabase(Context appContext) {
            // Double-checked locking so the database is built only once
            AppDatabase appDatabase = instance;
            if (appDatabase == null) {
                synchronized (this) {
                    // The instance is read again under the lock, so a thread that waited here
                    // finds the database the first thread built and returns it.
                    appDatabase = instance;
                    if (appDatabase == null) {
                        // Only the first caller's context reaches Room; contexts passed on later
                        // calls are ignored.
                        appDatabase = AppDatabase.Companion.buildDatabase(appContext);
                        instance = appDatabase;
                    }
                }
            }
            return appDatabase;
        }

        private final AppDatabase buildDatabase(Context context) {
            // When the stored version has no migration path, Room drops and recreates the tables,
            // so existing rows are lost.
            return (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, "DaktarbhaiDB").fallbackToDestructiveMigration().build();
        }

        private Companion() {
        }
    }
}
