/*
 * Declares handles for a list screen: a recycler, a toolbar and a progress bar, plus the bindings
 * of two included layouts. The static inflate methods build the binding from a layout resource
 * given as a raw integer and return whichever binding class the data binding library maps to that
 * layout, typed as this base. The constructor only stores what a subclass resolves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class KidneyListBaseBinding extends ViewDataBinding {

  /**
   * A child binding for an included layout, not a view; the subclass drives its invalidation and
   * its binding passes.
   */
  @NonNull
  public final NoDataFoundBinding noDataLayout;

  @NonNull
  public final InternetCheckBinding internetCheckLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A subclass passes the views it has already resolved; the count of observed fields goes
   * straight to ViewDataBinding.
   */
  protected KidneyListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoDataFoundBinding noDataLayout, InternetCheckBinding internetCheckLayout,
      ProgressBar progressBar, MaterialToolbar toolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.internetCheckLayout = internetCheckLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static KidneyListBaseBinding inflate(LayoutInflater inflater) {
    // Uses the default component kept by DataBindingUtil, which is null unless one has been set
    // there.
    return KidneyListBaseBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KidneyListBaseBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.inflateInternal(inflater, 2131558512, null, false, component);
  }
}
