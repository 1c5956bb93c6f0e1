/*
 * Injects dependencies into a hospital activity through Hilt, using one lazily created
 * ActivityComponentManager held per activity. The constructor registers a context-available
 * listener, so injection runs when the context becomes available during onCreate. At that point
 * the component is built on first use and its injector is applied to the activity. View models are
 * created through a factory that Hilt builds from the superclass default factory.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import injection.HospitalActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HospitalHiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager
     * once another thread has set it.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * Set before inject is called, so a second context-available callback does not inject again.
     */
    private boolean injected = false;

    HospitalHiltBaseActivity() {
        super();
        // Registered in the constructor so the listener is already in place when onCreate
        // dispatches context availability.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Overridable factory; the lock in getComponentManager means it is called at most once per
     * activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injects the concrete activity's dependencies only once.
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((HospitalActivityInjector) generatedComponent()).inject((SearchHospitalActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

}
