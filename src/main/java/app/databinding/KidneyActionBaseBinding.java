/*
 * Holds typed references to a layout's title and message text views and its positive and negative
 * buttons, so callers reach them without lookups. A subclass finds the views in the inflated
 * layout and passes them to the constructor, which stores each one in a final field that is never
 * reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class KidneyActionBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  protected KidneyActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton positiveButton, MaterialButton negativeButton, TextView titleView,
      TextView messageView) {
    // The base must be built before the fields are set, since Java requires the super call first;
    // the assignments below only store references.
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleView = titleView;
    this.messageView = messageView;
  }
}
