package com.dornedex.daktarbhai.activities.userProfile;

import A8.b_2;

import di.ActivityComponent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Base activity of {@link UserChooseCity}: creates its component manager lazily
 * and injects the activity once a context is available.
 */
public abstract class GeneratedComponentActivity extends BaseActivity implements b_2 {
    /**
     * volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * The injector is registered at construction, before any lifecycle callback runs.
     */
    GeneratedComponentActivity() {
        super();
        this.registerInjector();
    }

    private void registerInjector() {
        P(new c.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Double-checked locking: at most one manager is created, even when this is called from
     * several threads.
     */
    public final a_2 getComponentManager() {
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
     * Creates the component manager.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * Injects the activity, only the first time it is called.
     */
    protected void inject() {
        // The flag stops a second injection if the listener fires again.
        if (!injected) {
            injected = true;

            ((ActivityComponent) generatedComponent()).inject((UserChooseCity) A8.d_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return y8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}
