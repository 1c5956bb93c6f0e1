package com.dornedex.daktarbhai.activities.elreNex.hospitals;

import components.ActivityUnwrapper;
import components.ComponentHolder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import injection.HospitalActivityInjector;
import viewmodels.ViewModelFactoryProvider;

/**
 * Hilt-style base class. It builds the activity component lazily and injects the activity once, as
 * soon as a context is available.
 */
public abstract class HospitalHiltBaseActivity extends BaseActivity implements ComponentHolder {
    /**
     * volatile so the double-checked lazy initialisation in getComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected = false;

    HospitalHiltBaseActivity() {
        super();
        // Registered in the constructor so injection runs during onCreate, before any injected
        // field is read.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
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

    // Injects the concrete activity's dependencies only once.
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((HospitalActivityInjector) generatedComponent()).inject((SearchHospitalActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Wraps the default factory so ViewModels can receive their injected dependencies.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

}
