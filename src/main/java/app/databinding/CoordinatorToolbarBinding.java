/*
 * Abstract base for a toolbar screen layout. It exposes three included child bindings and a
 * MaterialToolbar as final fields, which the protected constructor sets once from the subclass's
 * mapped views. The static inflate overloads and bind all target the same layout resource, so they
 * return whatever binding class the data-binding mapper registers for that layout, cast to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for layout activity_v_c_doctor_list; its subclass fills the fields from the layout's views.
 */
public abstract class CoordinatorToolbarBinding extends ViewDataBinding {
  /**
   * This is the binding of the included section that holds retryButton. The subclass registers it
   * as a contained binding, so rebinds and the lifecycle owner reach it.
   */
  @NonNull
  public final InternetCheckBinding internetCheck;

  @NonNull
  public final NoDataFoundBinding noDataFound;

  @NonNull
  public final ChipSearchBinding searchBar;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  protected CoordinatorToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, InternetCheckBinding internetCheck, NoDataFoundBinding noDataFound, ChipSearchBinding searchBar, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.internetCheck = internetCheck;
    this.noDataFound = noDataFound;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so the view is inflated
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<CoordinatorToolbarBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_v_c_doctor_list, null, false, component);
  }

  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CoordinatorToolbarBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_v_c_doctor_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CoordinatorToolbarBinding bind(@NonNull View view) {
    // Builds the binding from an existing view tree; the mapper picks the class by the layout id
    // passed, so the view must come from that layout.
    return (CoordinatorToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.activity_v_c_doctor_list);
  }
}
