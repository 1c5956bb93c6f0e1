package app.reminder.dao

import com.dornedex.daktarbhai.model.notification.UserNotification

interface NotificationDao {
    /**
     * Resumes with the id returned for the inserted row.
     */
    suspend fun insert(userNotification: UserNotification): Long

    suspend fun getAllNotifications(): List<UserNotification>

    /**
     * Removes every stored notification.
     */
    suspend fun deleteAll()
}
