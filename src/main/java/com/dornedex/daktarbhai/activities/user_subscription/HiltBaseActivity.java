package com.dornedex.daktarbhai.activities.user_subscription;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import di.SubscriptionPackageListInjector;

/**
 * Abstract base that injects a SubscriptionPackageList once the activity's context is available.
 */
public abstract class HiltBaseActivity extends BaseActivity implements A8.b_2 {

  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  HiltBaseActivity() {
    // Registering in the constructor puts the listener in place before the context becomes
    // available.
    registerInjector();
  }

  private void registerInjector() {
    // Register injection to occur on Context available.
    this.P(
        new c.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile field plus the lock make sure only one manager is ever
    // created, and every thread sees it fully built.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager that holds this activity's component.
   */
  @SuppressWarnings("WeakerAccess")
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the SubscriptionPackageList once.
   */
  protected void inject() {
    // The flag makes repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      SubscriptionPackageListInjector subscriptionComponent = ((SubscriptionPackageListInjector)
          generatedComponent()
        );
      SubscriptionPackageList subscriptionPackageList = (SubscriptionPackageList) A8.d_2.a(this);
      subscriptionComponent.injectSubscriptionPackageList(subscriptionPackageList);
    }
  }

  /**
   * Returns the generated component used by this Activity.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y8.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

}
