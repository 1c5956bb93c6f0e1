/*
 * Finds the views of a scheduling form and hands them to DatePickerFormBinding: an address field,
 * three spinners, a date picker, an email field and a time field. The results are cast in the
 * parent's parameter order, and the root is then tagged with this binding. The binding has no
 * variables or observed fields, so its state is only the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.R;

/**
 * Binding of layout content_sc_schedule: it only holds the views, so a rebind just clears the dirty flag.
 */
public class CalendarFormBinding extends DatePickerFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Indices run from 1 to 7 with the root at 0. Each index must match the bindings[] position
    // cast in the constructor, so adding a view means shifting both and raising the slot count of
    // 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_input, 1);
    sViewsWithIds.put(R.id.area_spinner, 2);
    sViewsWithIds.put(R.id.date_input, 3);
    sViewsWithIds.put(R.id.district_spinner, 4);
    sViewsWithIds.put(R.id.division_spinner, 5);
    sViewsWithIds.put(R.id.email_input, 6);
    sViewsWithIds.put(R.id.time_input, 7);
  }

  private long mDirtyFlags = -1L;

  public CalendarFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CalendarFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A wrong index here fails with a ClassCastException during construction. For example, passing
    // bindings[2], a Spinner, where the DayScrollDatePicker is expected would throw.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.Spinner) bindings[2]
        , (com.dornedex.daktarbhai.utility.horizontal_calendar.DayScrollDatePicker) bindings[3]
        , (android.widget.Spinner) bindings[4]
        , (android.widget.Spinner) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
