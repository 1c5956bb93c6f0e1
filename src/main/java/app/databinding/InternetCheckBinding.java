/*
 * Abstract base for a layout whose one exposed view is a MaterialButton named retryButton, set
 * once in the protected constructor. The three inflate overloads and bind pass one numeric layout
 * id to the library helpers and cast what comes back to this type. Other bindings in this package
 * hold instances of it as included children.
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
 * Abstract binding for layout layout_internet_check; its subclass fills the fields from the layout's views.
 */
public abstract class InternetCheckBinding extends ViewDataBinding {
  /**
   * The field is final and assigned only by the constructor, so it always refers to the button of
   * the layout this binding was built from.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton retryButton;

  protected InternetCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
  }

  @NonNull
  public static InternetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InternetCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InternetCheckBinding>inflateInternal(inflater, 2131558733, null, false, component);
  }

  @NonNull
  public static InternetCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<InternetCheckBinding>inflateInternal(inflater, 2131558733, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static InternetCheckBinding bind(@NonNull View view) {
    // The view passed must be a root of this layout, because the id, not the view, decides which
    // class is built.
    return (InternetCheckBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558733);
  }
}
