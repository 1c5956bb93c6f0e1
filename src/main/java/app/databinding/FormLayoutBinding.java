/*
 * Abstract base for a form screen exposing twenty-four views: eight buttons, a toggle group, two
 * spinners, text inputs and their layouts, six LinearLayout sections, a progress bar, a toolbar
 * and a parent layout. A concrete subclass such as ScrollFormBinding finds the views and passes
 * them to the protected constructor. Callers normally get an instance from the static inflate
 * methods, which ask the data binding library to inflate the layout resource and build the
 * matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormLayoutBinding extends ViewDataBinding {
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final MaterialButton button3;
    public final MaterialButton button4;
    public final MaterialButton button5;
    public final MaterialButton button6;
    public final MaterialButton button7;
    public final MaterialButton button8;
    public final LinearLayout buttonCategory1;
    public final TextInputLayout content;
    public final LinearLayout contentBottom;
    public final LinearLayout contentBottomMiddle;
    public final LinearLayout contentDate;
    public final LinearLayout contentWeight;
    public final LinearLayout expend;
    public final ProgressBar loading;
    public final TextInputLayout name;
    public final TextInputEditText nameEt;
    public final RelativeLayout parent;
    public final Spinner selectType;
    public final Spinner speciality;
    public final MaterialButtonToggleGroup toggleButton;
    public final MaterialToolbar toolbar;
    public final TextInputEditText txtContrain;
    /**
     * The constructor only stores references and does not inflate or look up views itself, so the
     * subclass's mapBindings result is the only source of these views.
     */
    protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText txtContrain, MaterialButton button8, MaterialButton button7, MaterialButton button1, MaterialButton button2, MaterialButton button6, MaterialButton button3, MaterialButton button4, MaterialButton button5, LinearLayout buttonCategory1, TextInputLayout content, LinearLayout expend, LinearLayout contentBottom, LinearLayout contentBottomMiddle, LinearLayout contentDate, LinearLayout contentWeight, ProgressBar loading, TextInputLayout name, TextInputEditText nameEt, RelativeLayout parent, Spinner selectType, Spinner speciality, MaterialButtonToggleGroup toggleButton, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button8;
        this.button2 = button7;
        this.button3 = button1;
        this.button4 = button2;
        this.button5 = button6;
        this.button6 = button3;
        this.button7 = button4;
        this.button8 = button5;
        this.buttonCategory1 = buttonCategory1;
        this.content = content;
        this.contentBottom = expend;
        this.contentBottomMiddle = contentBottom;
        this.contentDate = contentBottomMiddle;
        this.contentWeight = contentDate;
        this.expend = contentWeight;
        this.loading = loading;
        this.name = name;
        this.nameEt = nameEt;
        this.parent = parent;
        this.selectType = selectType;
        this.speciality = speciality;
        this.toggleButton = toggleButton;
        this.toolbar = toolbar;
        this.txtContrain = txtContrain;
    }
    /**
     * Shortcut that uses the process-wide default DataBindingComponent from DataBindingUtil, which
     * is null unless one has been set.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FormLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy. The library constructs the binding class registered for that layout and
        // returns it typed as this base.
        return ViewDataBinding.inflateInternal(inflater, 2131558498, null, false, component);
    }
}
