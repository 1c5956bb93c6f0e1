/*
 * Adds Hilt dependency injection to a BaseActivity subclass. The constructor registers a context
 * listener; when the activity first gets a context, the listener fetches the generated component
 * from a lazily built ActivityComponentManager and injects into the activity. The same manager
 * backs generatedComponent(), and the default ViewModel factory is wrapped so view models can
 * receive injected dependencies.
 */
package com.dornedex.daktarbhai.activities.payment_gateway;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import booking.BookingInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {


    // Created lazily, guarded by componentManagerLock.
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    // Makes sure injection runs only once.
    private boolean injected = false;

    HiltBaseActivity() {
        // Registered in the constructor so the listener exists before the framework reports
        // context availability during onCreate, which is when injection happens.
        registerContextListener();
    }

    // Injects dependencies as soon as a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from both creating one. The volatile
        // field lets other threads see the finished object.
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


    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a repeated context callback cannot inject a second time.
            injected = true;

            BookingInjector baseActivityComponent = (BookingInjector) generatedComponent();
            baseActivityComponent.inject((PGWBkashAndSSLActivity) UnsafeCasts.unsafeCast(this));

        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which still handles the view models the wrapper does not.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
