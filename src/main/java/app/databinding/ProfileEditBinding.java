/*
 * Exposes the views of a form layout as public final fields. These cover an app bar with a toolbar
 * and title, a set of labels and text inputs, a photo card with an upload button, two texts with a
 * button toggle group, and save and cancel buttons. It declares no variables or setters, so
 * callers read and write the form only through these view references. The static inflate methods
 * build the layout and return the concrete generated subclass, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ProfileEditBinding extends ViewDataBinding {
    public final TextView titleText;
    public final AppBarLayout appBar;
    public final MaterialButton saveButton;
    public final TextView nameLabel;
    public final TextView phoneLabel;
    public final TextView emailLabel;
    public final TextView addressLabel;
    public final TextView cityLabel;
    /**
     * The fields from nameInput through remarksInput are TextInputEditText, so getText on them
     * returns an Editable that reflects the current typed content.
     */
    public final TextInputEditText nameInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText addressInput;
    public final TextInputEditText cityInput;
    public final TextInputEditText zipInput;
    public final TextInputEditText ageInput;
    public final TextInputEditText heightInput;
    public final TextInputEditText weightInput;
    public final TextInputEditText bloodGroupInput;
    public final TextInputEditText notesInput;
    public final TextInputEditText remarksInput;
    public final TextView remarksLabel;
    public final MaterialCardView photoCard;
    public final TextView photoHintText;
    public final MaterialButton uploadButton;
    public final TextView genderText;
    public final TextView dobText;
    public final MaterialButton cancelButton;
    public final TextView errorText;
    public final TextView helpText;
    public final MaterialButtonToggleGroup genderToggleGroup;
    public final MaterialToolbar toolbar;

    /**
     * Every view is passed in and stored once, so each field refers to the same view for the
     * binding's lifetime. A subclass must supply the arguments in exactly this order; many
     * neighbouring parameters share a type, so a swapped pair still compiles but wires the wrong
     * view.
     */
    protected ProfileEditBinding(Object root, View rootView, int hw, TextView titleText, AppBarLayout appBar, MaterialButton saveButton, TextView nameLabel, TextView phoneLabel, TextView emailLabel, TextView addressLabel, TextView cityLabel, TextInputEditText nameInput, TextInputEditText phoneInput, TextInputEditText emailInput, TextInputEditText addressInput, TextInputEditText cityInput, TextInputEditText zipInput, TextInputEditText ageInput, TextInputEditText heightInput, TextInputEditText weightInput, TextInputEditText bloodGroupInput, TextInputEditText notesInput, TextInputEditText remarksInput, TextView remarksLabel, MaterialCardView photoCard, TextView photoHintText, MaterialButton uploadButton, TextView genderText, TextView dobText, MaterialButton cancelButton, TextView errorText, TextView helpText, MaterialButtonToggleGroup genderToggleGroup, MaterialToolbar toolbar) {
        super(root, rootView, hw);
        this.titleText = titleText;
        this.appBar = appBar;
        this.saveButton = saveButton;
        this.nameLabel = nameLabel;
        this.phoneLabel = phoneLabel;
        this.emailLabel = emailLabel;
        this.addressLabel = addressLabel;
        this.cityLabel = cityLabel;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.ageInput = ageInput;
        this.heightInput = heightInput;
        this.weightInput = weightInput;
        this.bloodGroupInput = bloodGroupInput;
        this.notesInput = notesInput;
        this.remarksInput = remarksInput;
        this.remarksLabel = remarksLabel;
        this.photoCard = photoCard;
        this.photoHintText = photoHintText;
        this.uploadButton = uploadButton;
        this.genderText = genderText;
        this.dobText = dobText;
        this.cancelButton = cancelButton;
        this.errorText = errorText;
        this.helpText = helpText;
        this.genderToggleGroup = genderToggleGroup;
        this.toolbar = toolbar;
    }

    public static ProfileEditBinding inflate(LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component, which stays null unless the
        // application set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileEditBinding inflate(LayoutInflater inflater, Object component) {
        // Passing a null parent and false means the returned root is detached, and the root's
        // layout parameters are not resolved against any container.
        return (ProfileEditBinding)ViewDataBinding.inflateInternal(inflater, 2131558470, null, false, component);
    }

}
