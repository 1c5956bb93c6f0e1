/*
 * Base activity that injects dependencies into SubscriptionPackageList through a Hilt activity
 * component that is built lazily. The constructor registers a context-available listener, so
 * inject runs when the activity's context becomes available. inject asks getComponentManager for
 * the component, which is created on first use under a lock and then reused. View models obtained
 * through the default factory go through Hilt's activity factory.
 */
package com.dornedex.daktarbhai.activities.user_subscription;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dornedex.daktarbhai.activities.root.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import userprofile.SubscriptionPackageInjector;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it. The listener has to be
   * registered here, before the context becomes available, for inject to be triggered.
   */
  HiltBaseActivity() {
    registerInjector();
  }

  private void registerInjector() {
    // Register injection to occur on Context available.
    this.addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check inside the lock stops two threads from each creating a manager.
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
    // The flag limits injection to a single run even if the listener fires again. The cast of this
    // succeeds only when the concrete activity is a SubscriptionPackageList; any other subclass
    // gets a ClassCastException here.
    if (!injected) {
      injected = true;
      SubscriptionPackageInjector subscriptionComponent = ((SubscriptionPackageInjector)
          generatedComponent()
        );
      SubscriptionPackageList subscriptionPackageList = (SubscriptionPackageList) UnsafeCasts.unsafeCast(this);
      subscriptionComponent.inject(subscriptionPackageList);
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
    // Wraps the default factory returned by super in Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
