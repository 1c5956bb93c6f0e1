/*
 * Hooks dependency injection into ReminderDetailsActivity: the constructor registers a listener
 * that runs inject when a context becomes available, and inject takes the generated component from
 * a component manager built on first use and injects the subclass instance. Double-checked locking
 * ensures a single manager, the injected flag makes any second inject call a no-op, and the
 * default view-model factory is wrapped by Hilt.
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

import app.alarm.ReminderDetailsActivityComponent;

public abstract class Hilt_ReminderDetailsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null test in getComponentManager sees the manager only after
     * construction has finished.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_ReminderDetailsActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Called from the constructor so injection is tied to the first moment a context is
        // available.
        setupInjection();
    }

    // Injects the activity as soon as a context is available.
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ReminderDetailsActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // A second null test inside the lock keeps two racing threads from each
                    // creating a manager.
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
            // Flag set before the injection call, so injection is never attempted twice, even
            // after a failure.
            injected = true;
            ((ReminderDetailsActivityComponent) generatedComponent()).inject((ReminderDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory goes through Hilt's view-model factory instead of being returned unchanged.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
