package app.injection;

import profile.ProfileFragmentInjector;

import com.dornedex.daktarbhai.fragments.home_tabs.HomeFragmentComponent;

import components.FragmentComponent;

import notification.NotificationFragmentInjector;

import viewmodel.HiltViewModelFactories;

import generated.ComponentMarker;

/**
 * Every fragment injector interface listed here needs a matching inject method in
 * FragmentComponentImpl, even when that method is empty.
 */
public abstract class FragmentComponentBase
    implements HomeFragmentComponent,
    NotificationFragmentInjector,
    ProfileFragmentInjector,
    FragmentComponent,
    HiltViewModelFactories.FragmentViewModelEntry,
    ComponentMarker {
}
