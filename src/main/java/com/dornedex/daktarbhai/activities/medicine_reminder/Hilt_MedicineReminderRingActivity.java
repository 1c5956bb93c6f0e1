package com.dornedex.daktarbhai.activities.medicine_reminder;

import A8.b_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.alarm.MedicineReminderRingActivityComponent;

/**
 * Base class that injects MedicineReminderRingActivity through its Hilt activity component. The
 * component manager is created lazily and shared.
 */
public abstract class Hilt_MedicineReminderRingActivity extends BaseActivity implements b_2 {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_MedicineReminderRingActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor so that injection happens when a context becomes
        // available, before the subclass uses injected fields.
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
        // Double-checked locking on a volatile field. At most one manager is created even when
        // called from several threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // Set before injecting, so repeated context callbacks do not inject a second time.
        if (!injected) {
            injected = true;
            ((MedicineReminderRingActivityComponent) generatedComponent()).inject((MedicineReminderRingActivity) A8.d_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is wrapped by y8.a_2 before it is returned.
        return y8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
