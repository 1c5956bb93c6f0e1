/*
 * Provides component-based dependency injection for a fragment in Hilt's style. The fragment's
 * context is wrapped by FragmentComponentManager, and the manager is created lazily and only once.
 * Injection runs a single time from whichever onAttach overload fires, casting this fragment to
 * HomeFragment and passing it to HomeFragmentComponent. getContext and the layout inflater both
 * hand out the component-aware context, and ViewModels come from Hilt's default factory.
 */
package com.dornedex.daktarbhai.fragments.home_tabs;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * volatile lets the unsynchronized first null check in fragmentComponentManager see a fully
   * built manager published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject; this flag keeps the injection to a single run.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  HiltBaseFragment() {
  }

  /**
   * The wrapper is built once, from the first non-null base context, and reused on later attaches.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager<?> componentManager() {
    return fragmentComponentManager();
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no base context, unless the context fix is disabled, in
    // which case the existing wrapper is returned.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Requires the runtime object to be a HomeFragment; otherwise the cast fails with a
   * ClassCastException.
   */
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((HomeFragmentComponent) generatedComponent()).inject((HomeFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Views inflated through this inflater get a component-aware context, so they can reach the
    // fragment's injected objects.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  /**
   * Double-checked locking: the lock is taken only while the manager is still null, and the check
   * is repeated inside it so that only one manager is ever created.
   */
  public final FragmentComponentManager fragmentComponentManager() {
    if (this.componentManager == null) {
      Object lock = this.componentManagerLock;
      synchronized (lock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    boolean contextMatches = true;
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    // A fragment kept across activities would carry a wrapper for the old activity; checkState
    // then throws with the message below.
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
      contextMatches = false;
    }
    dagger.hilt.internal.Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
