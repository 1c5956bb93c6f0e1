/*
 * Declares handles for a toolbar holding a container, two buttons and an icon, and offers static
 * inflate methods for its layout. The constructor only stores views a concrete subclass resolves,
 * and the inflate methods return that subclass typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The subclass passes views already cast to these types; the field count goes straight to
   * ViewDataBinding.
   */
  protected ToolbarButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, MaterialButton firstButton, MaterialButton secondButton,
      ImageView iconView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.iconView = iconView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarButtonsBinding inflate(LayoutInflater inflater) {
    // Delegates to the two-argument form with DataBindingUtil's default component.
    return ToolbarButtonsBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarButtonsBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Names the layout by a raw resource id; with no parent given, the caller attaches the
    // returned root.
    return ViewDataBinding.inflateInternal(inflater, 2131558515, null, false, component);
  }
}
