/*
 * Injects dependencies into the ambulance search activity when its context becomes available. A
 * listener registered in the constructor calls inject(), which gets the activity component from a
 * lazily created component manager and hands the activity to its onSearchReady. The manager is
 * built at most once under double-checked locking, and the injected flag stops inject from running
 * twice. The default ViewModel factory is wrapped so ViewModels can come from the same component.
 */
package com.dornedex.daktarbhai.activities.elreNex.ambulance;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ambulance.binding.AmbulanceSearchCallback;

public abstract class AmbulanceSearchHiltBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager
     * from another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * Registering here, before any context exists, makes injection happen as soon as the
     * activity's context becomes available.
     */
    AmbulanceSearchHiltBase() {
        registerInjector();
    }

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
                // Checked again under the lock so that two threads racing past the first check
                // still create only one manager.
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    protected void inject() {
        if (!injected) {
            injected = true;
            // The component is cast to AmbulanceSearchCallback and this instance to
            // AmbulanceSearchActivity, so the running subclass must be that activity.
            AmbulanceSearchCallback callback = ((AmbulanceSearchCallback) generatedComponent());
            AmbulanceSearchActivity activity = (AmbulanceSearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

            callback.onSearchReady(activity);
        }
    }

    // Allow Hilt to create the ViewModel correctly within an Activity's context
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for ViewModels the component does
        // not supply.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


}
