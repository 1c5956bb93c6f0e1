/*
 * Provides the dependency injection plumbing for ReminderActivity: the constructor adds a
 * context-available listener that calls inject, and inject casts the component obtained from a
 * lazily built component manager and injects the concrete activity with it. The manager is created
 * only once, guarded by a lock with double-checked null tests, the injected flag stops repeated
 * injection, and view models receive a Hilt-wrapped factory.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.alarm.ReminderActivityComponent;

public abstract class Hilt_ReminderActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a reader skipping the lock in getComponentManager sees the manager only once it
     * is fully constructed.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_ReminderActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registering here, in the constructor, puts the listener in place before any context is
        // attached to the activity.
        setupInjection();
    }

    // Injects the activity as soon as a context is available.
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ReminderActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock since two threads may both have seen null; the later
                // one reuses the first one's manager.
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
            // Marked before the injection call, so an injection that throws is not repeated.
            injected = true;
            ((ReminderActivityComponent) generatedComponent()).inject((ReminderActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to Hilt's view-model factory, and its result is returned.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
