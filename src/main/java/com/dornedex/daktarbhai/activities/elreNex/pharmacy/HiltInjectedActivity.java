/*
 * Lets Hilt inject the pharmacy search activity. The constructor registers a listener that calls
 * inject() once the activity's context exists. inject() takes the activity component from a lazily
 * created ActivityComponentManager and injects PharmacySearchActivity through
 * PharmacyActivityInjector. ViewModels default to Hilt's factory, which wraps the base factory.
 */
package com.dornedex.daktarbhai.activities.elreNex.pharmacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import pharmacy.PharmacyActivityInjector;

/**
 * Hilt base for the pharmacy search screen: builds the activity component on demand and injects
 * PharmacySearchActivity once, when its context becomes available.
 */
public abstract class HiltInjectedActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject() so that a second context-available callback does not inject the fields
     * again.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltInjectedActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking on a volatile field: at most one manager is created even when
        // several threads ask at once, and later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PharmacyActivityInjector) generatedComponent())
                    .inject((PharmacySearchActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
