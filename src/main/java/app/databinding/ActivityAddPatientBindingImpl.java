/*
 * Holds the views of one form layout in the typed fields of ProfileEditBinding and keeps the
 * dirty-flag bookkeeping a binding needs. The public constructor has mapBindings walk the inflated
 * tree into a 32-slot array. Slot 0 is the root and slots 1 to 31 hold the views whose ids
 * sViewsWithIds lists. The private constructor casts each slot to its view type and passes them to
 * the superclass in that order. No variables or observable fields are bound, so invalidating only
 * schedules a rebind, and that rebind just clears the flag.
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
 * Binding of layout activity_elder_care_follow_up_request_personal_info: it only holds the views, so a rebind just clears the dirty flag.
 */
public class ActivityAddPatientBindingImpl extends ProfileEditBinding {

  /**
   * Null because this layout includes no other bound layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; each slot must match the index the
    // private constructor casts, or a view lands in the wrong field or fails its cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.save_button, 3);
    sViewsWithIds.put(R.id.name_label, 4);
    sViewsWithIds.put(R.id.phone_label, 5);
    sViewsWithIds.put(R.id.email_label, 6);
    sViewsWithIds.put(R.id.address_label, 7);
    sViewsWithIds.put(R.id.city_label, 8);
    sViewsWithIds.put(R.id.name_input, 9);
    sViewsWithIds.put(R.id.phone_input, 10);
    sViewsWithIds.put(R.id.email_input, 11);
    sViewsWithIds.put(R.id.address_input, 12);
    sViewsWithIds.put(R.id.city_input, 13);
    sViewsWithIds.put(R.id.zip_input, 14);
    sViewsWithIds.put(R.id.age_input, 15);
    sViewsWithIds.put(R.id.height_input, 16);
    sViewsWithIds.put(R.id.weight_input, 17);
    sViewsWithIds.put(R.id.blood_group_input, 18);
    sViewsWithIds.put(R.id.notes_input, 19);
    sViewsWithIds.put(R.id.remarks_input, 20);
    sViewsWithIds.put(R.id.remarks_label, 21);
    sViewsWithIds.put(R.id.photo_card, 22);
    sViewsWithIds.put(R.id.photo_hint_text, 23);
    sViewsWithIds.put(R.id.upload_button, 24);
    sViewsWithIds.put(R.id.gender_text, 25);
    sViewsWithIds.put(R.id.dob_text, 26);
    sViewsWithIds.put(R.id.cancel_button, 27);
    sViewsWithIds.put(R.id.error_text, 28);
    sViewsWithIds.put(R.id.help_text, 29);
    sViewsWithIds.put(R.id.gender_toggle_group, 30);
    sViewsWithIds.put(R.id.toolbar, 31);
  }

  /**
   * All bits are set until the constructor's invalidateAll sets the flag to one; any nonzero value
   * means a rebind is pending.
   */
  private long mDirtyFlags = -1L;

  public ActivityAddPatientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 32 is one slot for the root plus the 31 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private ActivityAddPatientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, since nothing here is observed.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[11]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[13]
        , (com.google.android.material.textfield.TextInputEditText) bindings[14]
        , (com.google.android.material.textfield.TextInputEditText) bindings[15]
        , (com.google.android.material.textfield.TextInputEditText) bindings[16]
        , (com.google.android.material.textfield.TextInputEditText) bindings[17]
        , (com.google.android.material.textfield.TextInputEditText) bindings[18]
        , (com.google.android.material.textfield.TextInputEditText) bindings[19]
        , (com.google.android.material.textfield.TextInputEditText) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (com.google.android.material.card.MaterialCardView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (com.google.android.material.button.MaterialButton) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (com.google.android.material.button.MaterialButton) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[30]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[31]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so that it can be found again from that view.
    setRootTag(root);
    // Marks the binding dirty and asks for the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or write
    // under the same lock.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero flag means bindings are still waiting to run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to set on the views, so running the bindings only marks them done.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller that this layout has no variable with that id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever asks for a rebind.
    return false;
  }
}
