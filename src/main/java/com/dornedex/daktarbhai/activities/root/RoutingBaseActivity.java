/*
 * Hilt injection base for RoutingActivity, built the same way as the home-screen base. The
 * constructor adds a listener that calls injectActivity when ComponentActivity reports a context
 * in onCreate, so injected fields exist once super.onCreate returns. A single lazily built
 * ActivityComponentManager supplies the component for injection and for the view-model factory.
 */
package com.dornedex.daktarbhai.activities.root;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.routing.RoutingActivityInjector;

public abstract class RoutingBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    RoutingBaseActivity() {
        this.registerInjection();
    }

    // Injects the activity's dependencies once a context is available.
    private void registerInjection() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                }
        );
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner test stops two racing threads from both building one.
     */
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

    /** Override to use a different component manager. */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // The component is used as a RoutingActivityInjector and receives this instance as a
            // RoutingActivity, so subclasses are expected to be RoutingActivity.
            RoutingActivityInjector generated = ((RoutingActivityInjector) generatedComponent());
            RoutingActivity activity = UnsafeCasts.unsafeCast(this);
            generated.inject(activity);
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
