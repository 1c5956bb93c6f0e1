package profile;

import com.dornedex.daktarbhai.fragments.profile.ProfileFragment;

/**
 * Implemented by the activity component: fills the injected fields of ProfileFragment.
 */
public interface ProfileFragmentInjector {
    void inject(ProfileFragment profileFragment);
}
