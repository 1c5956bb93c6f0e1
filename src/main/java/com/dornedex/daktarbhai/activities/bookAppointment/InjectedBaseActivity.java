/*
 * Supplies Hilt dependency injection for the district selection activity. Once the activity's
 * context is available, the registered listener calls inject. inject lazily builds one component
 * manager, takes its generated component and injects into this instance cast to
 * SelectDistrictActivity; the injected flag limits this to a single run. View models are created
 * through a Hilt factory that wraps the default one.
 */
package com.dornedex.daktarbhai.activities.bookAppointment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import ui.injection.SelectDistrictMembersInjector;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class InjectedBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    InjectedBaseActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // is attached.
        registerInjector();
    }

    // Injects the dependencies once the activity's context becomes available.
    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check, made under the lock, stops two threads that both saw null from
                // each creating a manager.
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
            ((SelectDistrictMembersInjector) generatedComponent()).inject((SelectDistrictActivity) UnsafeCasts.unsafeCast(this));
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
