/*
 * Abstract base holding seven final view references for a card with one button and six text views.
 * Subclasses find the views and pass them in, and the constructor stores each one under the field
 * of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CardActionsBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final TextView des;
    public final TextView footer;
    public final TextView sub;
    public final TextView subSub;
    public final TextView title;
    public final TextView tvDate;
    protected CardActionsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, TextView des, TextView footer, TextView sub, TextView subSub, TextView title, TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.des = des;
        this.footer = footer;
        this.sub = sub;
        this.subSub = subSub;
        this.title = title;
        this.tvDate = tvDate;
    }
}
