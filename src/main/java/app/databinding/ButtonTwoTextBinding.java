/*
 * Abstract binding holder for an action button and two text views. Each is stored once as a final
 * field by the protected constructor, which a subclass calls with views it has already mapped;
 * there is no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTwoTextBinding extends ViewDataBinding {

  public final MaterialButton actionButton;

  public final TextView firstText;

  public final TextView secondText;

  protected ButtonTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
