package userprofile;

import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionPackageList;

/**
 * Implemented by the activity component: fills the injected fields of SubscriptionPackageList.
 */
public interface SubscriptionPackageInjector {
    void inject(SubscriptionPackageList subscriptionPackageList);
}
