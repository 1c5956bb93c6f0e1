/*
 * Base activity for UserChooseCity that builds its component lazily and injects the activity once
 * a context is available. The constructor registers a listener that calls inject(). inject() casts
 * the component from generatedComponent() to SubscriptionComponent and injects the activity at
 * most once. The component manager is created on first use under double-checked locking.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import dagger.hilt.internal.GeneratedComponentManager;

import subscription.SubscriptionComponent;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity of {@link UserChooseCity}: creates its component manager lazily
 * and injects the activity once a context is available.
 */
public abstract class GeneratedComponentActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile is needed for the double-checked locking in getComponentManager, so a thread
     * outside the lock sees a fully built manager rather than a partly built one.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject() so the component injects this instance at most once, even if the
     * context-available listener fires again.
     */
    private boolean injected = false;

    GeneratedComponentActivity() {
        super();
        // Registering here, before onCreate, puts the listener in place before the activity
        // framework dispatches the context-available event during onCreate.
        this.registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from building two managers.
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
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the activity, only the first time it is called.
     */
    protected void inject() {
        if (!injected) {
            injected = true;

            ((SubscriptionComponent) generatedComponent()).inject((UserChooseCity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory so injected view models can be
        // created.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
