/*
 * Wires dependency injection into MedicineReminderRingActivity: a listener added in the
 * constructor calls inject once a context is available, and inject asks the lazily created
 * component manager for the generated component and injects the subclass through it. A lock plus
 * double-checked null tests keep the manager to one instance, the injected flag makes later inject
 * calls do nothing, and the default view-model factory is wrapped by Hilt.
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

import app.alarm.MedicineReminderRingActivityComponent;

public abstract class Hilt_MedicineReminderRingActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the first, unlocked null check in getComponentManager never observes a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_MedicineReminderRingActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Done during construction so injection is hooked up before the context-available callback
        // can fire.
        setupInjection();
    }

    // Injects the activity as soon as a context is available.
    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MedicineReminderRingActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check inside the lock: a thread that waited on the lock finds the manager
                // already built and reuses it.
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
            // Setting the flag first means a failed injection is not attempted again.
            injected = true;
            ((MedicineReminderRingActivityComponent) generatedComponent()).inject((MedicineReminderRingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped by Hilt's view-model factory before it is returned.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
