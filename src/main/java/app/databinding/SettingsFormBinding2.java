/*
 * Holds final references to a settings form's views: two buttons, a check box, ten text fields,
 * three row layouts, a radio group, two radio buttons, a RecyclerView, three spinners, a toolbar
 * and four text views. A subclass passes every view into the protected constructor, which forwards
 * the component, root and field count to ViewDataBinding before storing them. The static inflate
 * overloads produce instances from one layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class SettingsFormBinding2 extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final MaterialButton saveButton;

    public final MaterialButton cancelButton;

    public final CheckBox enabledCheckBox;

    public final EditText nameField;

    /**
     * Typed as AppCompatEditText, so callers get AppCompat methods on it without a cast.
     * notesField is the only other text field typed this way.
     */
    public final AppCompatEditText emailField;

    public final EditText phoneField;

    public final EditText addressField;

    public final EditText cityField;

    public final EditText zipField;

    public final EditText countryField;

    public final AppCompatEditText notesField;

    public final EditText startDateField;

    public final EditText endDateField;

    public final LinearLayout firstRowLayout;

    public final LinearLayout secondRowLayout;

    public final LinearLayout thirdRowLayout;

    public final RadioButton yesRadio;

    public final RadioButton noRadio;

    public final RadioGroup choiceGroup;

    public final RecyclerView recyclerView;

    public final Spinner firstSpinner;

    public final Spinner secondSpinner;

    public final Spinner thirdSpinner;

    public final MaterialToolbar toolbar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView hintView;

    public final TextView errorView;

    /**
     * Parameters match the field order one to one. The super call must come first, so
     * ViewDataBinding is set up before any field is assigned.
     */
    protected SettingsFormBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout containerLayout, MaterialButton saveButton, MaterialButton cancelButton, CheckBox enabledCheckBox, EditText nameField, AppCompatEditText emailField, EditText phoneField, EditText addressField, EditText cityField, EditText zipField, EditText countryField, AppCompatEditText notesField, EditText startDateField, EditText endDateField, LinearLayout firstRowLayout, LinearLayout secondRowLayout, LinearLayout thirdRowLayout, RadioButton yesRadio, RadioButton noRadio, RadioGroup choiceGroup, RecyclerView recyclerView, Spinner firstSpinner, Spinner secondSpinner, Spinner thirdSpinner, MaterialToolbar toolbar, TextView titleView, TextView subtitleView, TextView hintView, TextView errorView) {
        super(bindingComponent, root, localFieldCount);
        // The fields are final, so each is assigned exactly once, here.
        this.containerLayout = containerLayout;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.enabledCheckBox = enabledCheckBox;
        this.nameField = nameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.cityField = cityField;
        this.zipField = zipField;
        this.countryField = countryField;
        this.notesField = notesField;
        this.startDateField = startDateField;
        this.endDateField = endDateField;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.yesRadio = yesRadio;
        this.noRadio = noRadio;
        this.choiceGroup = choiceGroup;
        this.recyclerView = recyclerView;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.errorView = errorView;
    }

    public static SettingsFormBinding2 inflate(LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, so both overloads share one
        // inflation path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingsFormBinding2 inflate(LayoutInflater inflater, Object bindingComponent) {
        // inflateInternal inflates the layout without a parent and without attaching it, then
        // returns the binding built for that layout. The cast fails with ClassCastException if
        // that binding is not a SettingsFormBinding2.
        return (SettingsFormBinding2) ViewDataBinding.inflateInternal(inflater, 2131558571, null, false, bindingComponent);
    }
}
