/*
 * Base activity that connects subclasses to a Hilt dependency-injection component. The constructor
 * registers a context-available listener, so injection runs when the activity first receives a
 * context during its creation. injectActivity reaches the generated component through a lazily
 * built ActivityComponentManager and hands this instance to it once, guarded by a flag. The
 * default ViewModel factory is wrapped with Hilt's activity factory.
 */
package com.dornedex.daktarbhai.activities.gp_star;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.torvenix.TorveNixOfferListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TorveNixBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  // Lazily created component manager; access it via componentManager().
  private volatile ActivityComponentManager componentManager;

  // Lock used for creating the component manager.
  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call, so any later context-available callback does not inject a
   * second time.
   */
  private boolean injected = false;

  TorveNixBaseActivity() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Hilt Activity methods
   */

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field: the unlocked read avoids synchronizing once
    // the manager exists, and the second check under the lock stops two threads from each creating
    // one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Returns a new {@link ActivityComponentManager}. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects the Activity if it has not already been injected. */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((TorveNixOfferListener) generatedComponent())
          .onTorveNixOffer((TorveNixOffer) UnsafeCasts.unsafeCast(this));
    }
  }


  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass factory, so ViewModels can be built both with
    // and without injection.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
