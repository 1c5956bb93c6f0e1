/*
 * Base type for the no-data layout binding, with no view fields of its own. The three inflate
 * overloads and bind all pass one fixed layout value to ViewDataBinding, which creates whichever
 * subclass the library maps to that layout.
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
 * Abstract binding for layout layout_no_data_found; its subclass fills the fields from the layout's views.
 */
public abstract class NoDataFoundBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the subclass passes 0 local fields.
   */
  protected NoDataFoundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NoDataFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoDataFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same literal is repeated in every method here. All copies must change together, or
    // inflate and bind will refer to different layouts.
    return ViewDataBinding.<NoDataFoundBinding>inflateInternal(inflater, 2131558734, null, false, component);
  }

  @NonNull
  public static NoDataFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NoDataFoundBinding>inflateInternal(inflater, 2131558734, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NoDataFoundBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from the same layout.
    return (NoDataFoundBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558734);
  }
}
