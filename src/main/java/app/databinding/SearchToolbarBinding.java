/*
 * Declares references for a toolbar that holds a leading icon, a trailing icon, a title, a text
 * input and a submit button, and offers factories that inflate that layout. A subclass finds the
 * views and passes them to the protected constructor. The constructor keeps each one in a public
 * final field for callers to read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    public final ImageView leadingIcon;
    public final MaterialButton submitButton;
    public final ImageView trailingIcon;
    public final TextView titleText;
    public final EditText inputField;
    public final MaterialToolbar toolbar;

    /**
     * localFieldCount goes to ViewDataBinding, which reserves that many observed-field listeners.
     * The shown subclass passes zero.
     */
    protected SearchToolbarBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   ImageView leadingIcon,
                                   MaterialButton submitButton,
                                   ImageView trailingIcon,
                                   TextView titleText,
                                   EditText inputField,
                                   MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.leadingIcon = leadingIcon;
        this.submitButton = submitButton;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.inputField = inputField;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default binding component from DataBindingUtil.getDefaultComponent() when the caller has none.
     */
    public static SearchToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and attachToParent false leave the inflated root unattached. The caller must
     * add it to a hierarchy.
     */
    public static SearchToolbarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return inflateInternal(inflater,
                2131558483, null, false, bindingComponent);
    }
}
