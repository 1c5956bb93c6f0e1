package storage;

import android.content.Context;

import app.reminder.dao.NotificationDao;

import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.model.notification.UserNotification;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The stored notifications for screens that read them at once: each call waits for the
 * notification table of the app database.
 */
public final class NotificationStore {

    private final NotificationDao notificationDao;

    private NotificationStore(NotificationDao notificationDao) {
        this.notificationDao = notificationDao;
    }

    public static NotificationStore getInstance(Context context) {
        return new NotificationStore(AppDatabase.Companion.getDatabase(context.getApplicationContext()).notificationDao());
    }

    @SuppressWarnings("unchecked")
    public List<UserNotification> getNotifications() {
        return (List<UserNotification>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> notificationDao.getAllNotifications(continuation));
    }

    public void delete(UserNotification notification) {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> notificationDao.delete(notification, continuation));
    }

    public void clearAll() {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> notificationDao.deleteAll(continuation));
    }
}
