package notification;

import com.dornedex.daktarbhai.fragments.notification.NotificationFragment;

/**
 * Implemented by the activity component: fills the injected fields of NotificationFragment.
 */
public interface NotificationFragmentInjector {
    void inject(NotificationFragment notificationFragment);
}
