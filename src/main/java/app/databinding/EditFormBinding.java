/*
 * Exposes the views of an edit form layout as final fields and creates instances by inflating that
 * layout: a container, a button, two text fields, four icons and four labels. Both inflate
 * overloads end in one call to ViewDataBinding.inflateInternal, whose result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class EditFormBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final ImageView iconImage;

    public final MaterialButton submitButton;

    public final EditText firstEditText;

    public final EditText secondEditText;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    /**
     * Parameters arrive in the same order as the fields, and the subclass decides which view goes
     * into each.
     */
    protected EditFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout containerLayout, ImageView iconImage, MaterialButton submitButton, EditText firstEditText, EditText secondEditText, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.submitButton = submitButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    public static EditFormBinding inflate(LayoutInflater inflater) {
        // Uses the component last set as default through DataBindingUtil, so callers without their
        // own component share that one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EditFormBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself. The cast throws ClassCastException if the layout yields a different
        // binding class.
        return (EditFormBinding) ViewDataBinding.inflateInternal(inflater, 2131558895, null, false, bindingComponent);
    }
}
