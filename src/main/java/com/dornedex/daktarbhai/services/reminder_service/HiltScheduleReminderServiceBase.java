/*
 * Gives ScheduleReminderService a lazily built ServiceComponentManager and injects the service
 * from it in onCreate, before super.onCreate runs. lazyComponentManager creates the manager once,
 * with double-checked locking on a volatile field. componentManager returns that same manager
 * typed as GeneratedComponentManager, and generatedComponent reads the component from it. inject
 * casts the component to ScheduleReminderServiceComponent and passes this service, guarded by the
 * injected flag.
 */
package com.dornedex.daktarbhai.services.reminder_service;

import android.app.Service;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltScheduleReminderServiceBase extends Service implements GeneratedComponentManager<Object> {
    private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltScheduleReminderServiceBase() {
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return lazyComponentManager();
    }

    protected dagger.hilt.android.internal.managers.ServiceComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /**
     * The flag is set before injecting, so a second call returns at once even if the first is
     * still running.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ScheduleReminderServiceComponent) generatedComponent()).injectScheduleReminderService((ScheduleReminderService) UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.ServiceComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
