/*
 * Lazily creates the app's root injection component and injects the application once at startup.
 * The ApplicationComponentManager runs the supplier when generatedComponent() is first called,
 * building AppComponent with this application as its context. onCreate then calls
 * injectIfNecessary, which casts that component to ApplicationInjector and fills the application's
 * fields.
 */
package app.injection;

import com.dornedex.daktarbhai.application.DaktarbhaiApplication;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManager<Object> {

    /**
     * Set before inject runs, so any further call to injectIfNecessary does nothing.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return AppComponent.builder()
                            .setApplicationContextModule(new ApplicationContextModule(HiltApplicationBase.this))
                            .build();
                }
            });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ApplicationInjector applicationInjector = (ApplicationInjector) generatedComponent();
            // The cast assumes the running application object is a DaktarbhaiApplication, because
            // the injector only accepts that type.
            applicationInjector.inject(UnsafeCasts.<DaktarbhaiApplication>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate(), so the worker factory field is set before
        // Application's own onCreate and anything that runs after it.
        injectIfNecessary();
        super.onCreate();
    }
}
