/*
 * Abstract binding holder that exposes a toolbar, a title text, a button and two linear layouts as
 * final fields. A generated subclass maps the inflated views and passes them to the protected
 * constructor. The static inflate overloads create an instance from a layout resource through
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextToolbarBinding extends ViewDataBinding {

  public final MaterialButton button;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final MaterialToolbar toolbar;

  public final TextView titleText;

  /**
   * Parameter order matches the field declarations here, and the subclass supplies each view by
   * position from its slot array.
   */
  protected ButtonTextToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, LinearLayout firstLayout, LinearLayout secondLayout,
      MaterialToolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent() when the caller supplies none.
   */
  public static ButtonTextToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonTextToolbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must place the binding's root
    // in its own hierarchy.
    return inflateInternal(inflater, 2131558526, null, false, component);
  }
}
