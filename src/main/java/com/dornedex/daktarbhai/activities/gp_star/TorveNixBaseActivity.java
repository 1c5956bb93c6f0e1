package com.dornedex.daktarbhai.activities.gp_star;

import A8.b_2;

import android.content.Context;

import androidx.lifecycle.W_2;

import injection.ExampleActivity_GeneratedInjector;

/**
 * Base class that gives the activity its injected dependencies; subclasses inherit injection
 * rather than performing it themselves.
 */
public abstract class TorveNixBaseActivity extends androidx.appcompat.app.c_2 implements b_2 {
  // Lazily created component manager; access it via componentManager().
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  // Lock used for creating the component manager.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering in the constructor means injection runs when the context becomes available, before
   * any subclass code in onCreate can use injected fields.
   */
  TorveNixBaseActivity() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    P(new c.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Hilt Activity methods
   */

  public final dagger.hilt.android.internal.managers.a_2 componentManager() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // manager, and the second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Returns a new {@link dagger.hilt.android.internal.managers.a_2}. */
  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  /** Injects the Activity if it has not already been injected. */
  protected void injectActivity() {
    // The flag makes repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      ((ExampleActivity_GeneratedInjector) generatedComponent())
          .onTorveNixOffer((TorveNixOffer) A8.d_2.a(this));
    }
  }


  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public W_2.b_2 getDefaultViewModelProviderFactory() {
    return y8.a_2.a(this,
        super.getDefaultViewModelProviderFactory());
  }
}
