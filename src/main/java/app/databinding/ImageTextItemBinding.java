/*
 * Abstract base for a layout with no id'd views: it has no fields and only forwards to
 * ViewDataBinding. The inflate overloads and bind pass one numeric layout id to the library's
 * helpers and cast the result to this type.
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
 * Abstract binding for layout layout_no_prescription_found; its subclass fills the fields from the layout's views.
 */
public abstract class ImageTextItemBinding extends ViewDataBinding {
  /**
   * There are no view parameters: the subclass maps only the root, and _localFieldCount passes
   * straight through.
   */
  protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, 2131558738, null, false, component);
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keep this id identical to the one in the other inflate and in bind, so every path produces
    // the same subclass.
    return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, 2131558738, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageTextItemBinding bind(@NonNull View view) {
    return (ImageTextItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558738);
  }
}
