/*
 * Concrete binding for a form layout with no variables. A thirty-slot array from mapBindings
 * supplies the toolbar, spinners, edit texts, radio controls, a check box, a list, buttons and
 * layouts to the SettingsFormBinding2 constructor. Slot 0 is the root layout, which is kept
 * privately, and slots 1 to 29 come from the ids in sViewsWithIds. One dirty flag drives
 * rebinding: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class FormScreenBindingImpl extends SettingsFormBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  // view id -> binding slot
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // There are twenty-nine id entries, for slots 1 through 29. Each slot is cast to a fixed view
    // type in the private constructor, so an id must name a view of that type or the cast throws
    // ClassCastException.
    sViewsWithIds.put(2131364392, 1);
    sViewsWithIds.put(2131364147, 2);
    sViewsWithIds.put(2131363974, 3);
    sViewsWithIds.put(2131362075, 4);
    sViewsWithIds.put(2131363464, 5);
    sViewsWithIds.put(2131362705, 6);
    sViewsWithIds.put(2131362706, 7);
    sViewsWithIds.put(2131364151, 8);
    sViewsWithIds.put(2131364617, 9);
    sViewsWithIds.put(2131362704, 10);
    sViewsWithIds.put(2131364491, 11);
    sViewsWithIds.put(2131364488, 12);
    sViewsWithIds.put(2131364701, 13);
    sViewsWithIds.put(2131363934, 14);
    sViewsWithIds.put(2131363929, 15);
    sViewsWithIds.put(2131363913, 16);
    sViewsWithIds.put(2131363525, 17);
    sViewsWithIds.put(2131362695, 18);
    sViewsWithIds.put(2131362716, 19);
    sViewsWithIds.put(2131364148, 20);
    sViewsWithIds.put(2131362744, 21);
    sViewsWithIds.put(2131362693, 22);
    sViewsWithIds.put(2131363431, 23);
    sViewsWithIds.put(2131362702, 24);
    sViewsWithIds.put(2131362701, 25);
    sViewsWithIds.put(2131362723, 26);
    sViewsWithIds.put(2131361818, 27);
    sViewsWithIds.put(2131362281, 28);
    sViewsWithIds.put(2131362094, 29);
  }

  /**
   * Starts nonzero, so the binding is pending until the first execution.
   */
  private long mDirtyFlags = -1;

  public FormScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 30 is one more than the highest slot, 29, because slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  private FormScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order. Slot 27 comes first as a
    // LinearLayout, slots 4 and 29 are the two buttons, slot 1 is the toolbar, and slots 12, 11, 9
    // and 13 are the last four text views.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[27]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[29]
        , (android.widget.CheckBox) bindings[28]
        , (android.widget.EditText) bindings[22]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
        , (android.widget.EditText) bindings[25]
        , (android.widget.EditText) bindings[24]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
        , (android.widget.EditText) bindings[26]
        , (android.widget.EditText) bindings[21]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RadioButton) bindings[16]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.RadioGroup) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.Spinner) bindings[2]
        , (android.widget.Spinner) bindings[20]
        , (android.widget.Spinner) bindings[8]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        );
    // The root is not handed to the superclass; it is held here only so that its tag can be
    // cleared.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the root's tag is cleared and setRootTag(root) has been called.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, running the bindings only resets the flag.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this class sets, and any nonzero value makes hasPendingBindings
        // return true.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every call returns false and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the superclass call passes 0 local fields, so no
        // change is ever reported.
        return false;
    }
}
