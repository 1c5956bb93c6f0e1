package com.dornedex.daktarbhai.activities.elreNex.bloodBank;

import A8.b_2;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.bloodbank.BloodBankSearchInjector;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

/**
 * Hilt base for the blood bank search screen: it builds the component on demand and injects the
 * subclass once, when the context becomes available.
 */
public abstract class HiltBloodBankBaseActivity extends BaseActivity implements b_2 {

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject() from running more than once, even if the context callback fires again.
     */
    private boolean injected = false;

    /**
     * The callback is registered in the constructor so it is in place before any context is
     * attached.
     */
    HiltBloodBankBaseActivity() {
        registerInjectCallback();
    }

    // Injects the activity as soon as its context becomes available.
    private void registerInjectCallback() {
        P(new c.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // componentManager is volatile, so the second null check inside the lock is
                    // enough to create only one manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    /**
     * Casts to BloodBankSearchActivity, so only that subclass can be injected through this base.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BloodBankSearchInjector) generatedComponent())
                    .inject(((BloodBankSearchActivity) A8.d_2.a(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models get their Hilt dependencies.
        return y8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
