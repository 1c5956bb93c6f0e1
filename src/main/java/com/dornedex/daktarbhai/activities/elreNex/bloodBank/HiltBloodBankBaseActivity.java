/*
 * Base activity that injects dependencies into BloodBankSearchActivity through a Dagger Hilt
 * activity component. The constructor registers a context-available listener, so inject runs once
 * the context exists. inject casts the component to BloodBankSearchInjector and passes this
 * activity, cast to BloodBankSearchActivity, to it. The component manager is created on first use
 * and is shared by generatedComponent and the injection.
 */
package com.dornedex.daktarbhai.activities.elreNex.bloodBank;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.bloodbank.BloodBankSearchInjector;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

public abstract class HiltBloodBankBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile makes a manager created under the lock visible to threads that read it without
     * locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that repeated context-available callbacks inject only once.
     */
    private boolean injected = false;

    HiltBloodBankBaseActivity() {
        registerInjectCallback();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectCallback() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
     * Subclasses may override this to supply their own manager; it is called once under the lock.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((BloodBankSearchInjector) generatedComponent())
                    .inject(((BloodBankSearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory with Hilt's activity factory so view models can
        // receive injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
