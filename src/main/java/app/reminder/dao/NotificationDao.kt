/*
 * Suspending operations that add, read back and remove stored UserNotification records, one at a
 * time or all together.
 */
package app.reminder.dao

import com.dornedex.daktarbhai.model.notification.UserNotification

interface NotificationDao {
    suspend fun insert(userNotification: UserNotification): Long

    suspend fun getAllNotifications(): List<@JvmSuppressWildcards UserNotification>

    suspend fun delete(userNotification: UserNotification)

    suspend fun deleteAll()
}
