/*
 * WorkManager job that, on each run, calls clearAll on the app database fetched when the worker is
 * constructed and reports success once that call returns.
 */
package com.dornedex.daktarbhai.activities.notification;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dornedex.daktarbhai.database.AppDatabase;

public class NotificationDeleteSyncWorker extends Worker {
    private final AppDatabase database;
    
    public NotificationDeleteSyncWorker(Context context, WorkerParameters params) {
        super(context, params);
        database = AppDatabase.getInstance(context);
    }
    
    private Result clearNotifications() {
        database.clearAll();
        return Result.success();
    }
    
    @Override
    public Result doWork() {
        return clearNotifications();
    }
}
