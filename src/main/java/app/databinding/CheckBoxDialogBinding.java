/*
 * Holds typed references to a dialog layout's two buttons, check box and two text views, so
 * callers reach them without looking them up by id. A subclass supplies the views through the
 * protected constructor, which first hands the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CheckBoxDialogBinding extends ViewDataBinding {

    public final MaterialButton cancelButton;

    public final AppCompatCheckBox optOutCheckBox;

    public final MaterialButton confirmButton;

    public final TextView titleView;

    public final TextView messageView;

    /**
     * Each reference is final and set only here, and localFieldCount is passed on untouched.
     */
    protected CheckBoxDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton cancelButton, AppCompatCheckBox optOutCheckBox, MaterialButton confirmButton, TextView titleView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.optOutCheckBox = optOutCheckBox;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

}
