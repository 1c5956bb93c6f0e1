/*
 * Gives AlarmService a lazily built ServiceComponentManager and injects the service from it in
 * onCreate, before super.onCreate runs. componentManager uses double-checked locking on a volatile
 * field, so concurrent callers build only one manager. generatedComponent delegates to that
 * manager. inject casts the component to AlarmServiceComponent and passes this service; the
 * injected flag stops a repeated call from injecting twice.
 */
package com.dornedex.daktarbhai.services.reminder_service;

import android.app.Service;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltAlarmServiceBase extends Service implements GeneratedComponentManager<Object> {
    private volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltAlarmServiceBase() {
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory; componentManager calls it at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ServiceComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AlarmServiceComponent) generatedComponent()).injectAlarmService((AlarmService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
