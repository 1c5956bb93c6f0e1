package subscription;

import com.dornedex.daktarbhai.activities.userProfile.UserChooseCity;

/**
 * Implemented by the activity component: fills the injected fields of UserChooseCity.
 */
public interface SubscriptionComponent {
    void inject(UserChooseCity userChooseCity);
}
