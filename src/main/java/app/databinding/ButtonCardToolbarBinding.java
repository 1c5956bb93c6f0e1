/*
 * Abstract data-binding holder for a layout with a toolbar, a card, a button and three nested
 * bindings for included layouts. Each field is final and is set once by the protected constructor,
 * which a generated subclass calls after it has mapped the inflated views. The static inflate
 * methods create an instance through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ButtonCardToolbarBinding extends ViewDataBinding {

  public final MaterialButton button;

  public final MaterialCardView cardView;

  public final InternetCheckBinding internetCheck;

  public final NoDataFoundBinding noDataFound;

  /**
   * A nested binding for an included layout, not a view; that layout's own views are reached
   * through it.
   */
  public final DatePickerFormBinding scheduleContent;

  public final MaterialToolbar toolbar;

  /**
   * Parameters come in a different order from the field declarations, so the subclass's positional
   * casts must follow this list.
   */
  protected ButtonCardToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, DatePickerFormBinding scheduleContent, MaterialCardView cardView,
      NoDataFoundBinding noDataFound, InternetCheckBinding internetCheck,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.scheduleContent = scheduleContent;
    this.cardView = cardView;
    this.noDataFound = noDataFound;
    this.internetCheck = internetCheck;
    this.toolbar = toolbar;
  }

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent() when the caller supplies none.
   */
  public static ButtonCardToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonCardToolbarBinding inflate(LayoutInflater inflater,
      Object component) {
    // The integer is the layout resource to inflate. A null parent and false attach leave the
    // returned root detached for the caller to add.
    return inflateInternal(inflater, 2131558510, null, false, component);
  }
}
