package com.dornedex.daktarbhai.fragments.home_tabs;

// Injects the dependencies of a HomeFragment.
public interface HomeFragmentComponent {
    /**
     * Called once per fragment instance, from HiltBaseFragment.inject.
     */
    void inject(HomeFragment fragment);
}
