package storage

import android.content.Context
import app.reminder.dao.NotificationDao
import com.dornedex.daktarbhai.databases.AppDatabase
import com.dornedex.daktarbhai.model.notification.UserNotification
import kotlinx.coroutines.runBlocking

/**
 * The stored notifications for screens that read them at once: each call waits for the
 * notification table of the app database.
 */
class NotificationStore private constructor(private val notificationDao: NotificationDao) {

    fun getNotifications(): List<UserNotification> = runBlocking { notificationDao.getAllNotifications() }

    fun delete(notification: UserNotification) = runBlocking { notificationDao.delete(notification) }

    fun clearAll() = runBlocking { notificationDao.deleteAll() }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): NotificationStore =
            NotificationStore(AppDatabase.getDatabase(context.applicationContext).notificationDao())
    }
}
