/*
 * Abstract base for a form layout holding three text inputs, three spinners and a day-scrolling
 * date picker, exposed as final fields that the protected constructor fills. The inflate overloads
 * and bind pass the same numeric layout id to the library's inflate and bind helpers. Those
 * helpers choose the concrete subclass registered for that id and return it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for layout content_sc_schedule; its subclass fills the fields from the layout's views.
 */
public abstract class DatePickerFormBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText addressInput;

  @NonNull
  public final android.widget.Spinner areaSpinner;

  @NonNull
  public final com.dornedex.daktarbhai.utility.horizontal_calendar.DayScrollDatePicker dateInput;

  @NonNull
  public final android.widget.Spinner districtSpinner;

  @NonNull
  public final android.widget.Spinner divisionSpinner;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText emailInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText timeInput;

  /**
   * The parameters are in alphabetical order of field name, and a subclass must pass views in
   * exactly this order. Because several arguments share a type, swapping two Spinners or two
   * TextInputEditTexts would still compile but bind the wrong view.
   */
  protected DatePickerFormBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText addressInput, android.widget.Spinner areaSpinner, com.dornedex.daktarbhai.utility.horizontal_calendar.DayScrollDatePicker dateInput, android.widget.Spinner districtSpinner, android.widget.Spinner divisionSpinner, com.google.android.material.textfield.TextInputEditText emailInput, com.google.android.material.textfield.TextInputEditText timeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.areaSpinner = areaSpinner;
    this.dateInput = dateInput;
    this.districtSpinner = districtSpinner;
    this.divisionSpinner = divisionSpinner;
    this.emailInput = emailInput;
    this.timeInput = timeInput;
  }

  @NonNull
  public static DatePickerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component; pass a component to the two-argument overload to use a
    // different one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DatePickerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, the XML layout params of the inflated root are dropped, and the caller
    // must attach the view.
    return ViewDataBinding.<DatePickerFormBinding>inflateInternal(inflater, 2131558638, null, false, component);
  }

  @NonNull
  public static DatePickerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // All three inflate paths and bind must use the same layout id, or the cast to this type can
    // fail at run time.
    return ViewDataBinding.<DatePickerFormBinding>inflateInternal(inflater, 2131558638, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DatePickerFormBinding bind(@NonNull View view) {
    // The view must be the root of the layout for this id, since the mapper builds the class
    // registered for the id rather than inspecting the view.
    return (DatePickerFormBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558638);
  }
}
