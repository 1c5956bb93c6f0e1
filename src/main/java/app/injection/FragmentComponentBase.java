/*
 * Declares the per-fragment component type. It combines the home, notification and profile
 * injectors with Hilt's fragment view-model factory entry point, all supplied by
 * FragmentComponentImpl.
 */
package app.injection;

import profile.ProfileFragmentInjector;

import com.dornedex.daktarbhai.fragments.home_tabs.HomeFragmentComponent;

import dagger.hilt.android.components.FragmentComponent;

import notification.NotificationFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase
    implements HomeFragmentComponent,
    NotificationFragmentInjector,
    ProfileFragmentInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
