package com.dornedex.daktarbhai.activities.elreNex.healthLiving;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import app.elrenex.HealthLivingSearchCallback;

/**
 * A simple Hilt-enabled base activity for injecting dependencies.
 */
public abstract class HiltInjectedActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private final Object component_lock = new Object();
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager component_manager;
    private boolean proxy_injected = false;

    /**
     * Package-private constructor, so only classes in this package can extend it.
     */
    HiltInjectedActivity() {
        // Fields should be injected before "onCreate" is called so that the dependencies are
        // available when the user wants them in the "onCreate" method.
        bindInjectionHandler();
    }

    /**
     * Registers a listener that injects this activity once a context is available.
     */
    private void bindInjectionHandler() {
        // The listener runs when a context becomes available, before onCreate, so injected fields
        // are ready there.
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(@NonNull Context context) {
                        inject();
                    }
                });
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double checked locking
        if (component_manager == null) {
            // component_manager is volatile, so the unsynchronized first read sees a fully built
            // manager.
            synchronized (component_lock) {
                if (component_manager == null) {
                    component_manager = createComponentManager();
                }
            }
        }
        return component_manager;
    }

    /**
     * This method will be invoked to create the component manager for Hilt Activity. Subclasses can
     * override this method to create custom component manager using the custom builders.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Injects this activity through the generated component, only once.
     */
    protected void inject() {
        // Guard keeps injection to one run even if the context listener fires again.
        if (!proxy_injected) {
            proxy_injected = true;
            HealthLivingSearchCallback proxy_provider = (HealthLivingSearchCallback) generatedComponent();
            // Casts this activity to HealthLivingSearchActivity; any other subclass would fail
            // here with ClassCastException.
            HealthLivingSearchActivity proxy = (HealthLivingSearchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            proxy_provider.onActivityReady(proxy);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be built with injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
