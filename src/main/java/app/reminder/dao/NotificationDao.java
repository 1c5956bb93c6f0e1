package app.reminder.dao;

import com.dornedex.daktarbhai.model.notification.UserNotification;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationDao {
    /**
     * Resumes with the id returned for the inserted row.
     */
    Object insert(UserNotification userNotification, Continuation<? super Long> continuation);

    Object getAllNotifications(Continuation<? super List<UserNotification>> continuation);

    /**
     * Removes every stored notification.
     */
    Object deleteAll(Continuation<? super Unit> continuation);
}
