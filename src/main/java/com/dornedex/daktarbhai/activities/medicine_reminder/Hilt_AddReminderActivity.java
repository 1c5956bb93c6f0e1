/*
 * Sets up dependency injection for AddReminderActivity: the constructor registers a
 * context-available listener, that listener calls inject, and inject fetches the generated
 * component through a lazily built component manager and injects the subclass instance. The
 * manager is created at most once under a lock, the injected flag turns repeat inject calls into
 * no-ops, and view models get a factory routed through Hilt.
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

import app.alarm.AddReminderActivityComponent;

public abstract class Hilt_AddReminderActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread taking the unlocked null check in getComponentManager sees a fully
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_AddReminderActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is already in place when the activity's
        // context becomes available.
        setupInjection();
    }

    // Injects the activity as soon as a context is available.
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AddReminderActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock because two threads can both pass the first null
                // check; only the first one in builds the manager.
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
            // The flag is set before injecting, so a call that throws is not retried on a later
            // inject.
            injected = true;
            ((AddReminderActivityComponent) generatedComponent()).inject((AddReminderActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is passed through Hilt's view-model factory rather than returned
        // directly.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
