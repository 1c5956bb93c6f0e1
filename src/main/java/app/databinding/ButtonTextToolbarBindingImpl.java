/*
 * Concrete binding for the button-and-text toolbar layout, with no variables or observed fields.
 * The public constructor has mapBindings walk the inflated tree into a six-slot array: slot 0 is
 * the root layout and slots 1 to 5 are the views whose ids appear in sViewsWithIds. The private
 * constructor casts those slots into the superclass fields. One dirty flag drives the rebind
 * cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ButtonTextToolbarBindingImpl extends ButtonTextToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  // view id -> binding slot
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 becomes the toolbar, slot 2 the title text, slots 3 and 4 the second and first
    // layouts, and slot 5 the button. Changing a slot number here means changing the matching cast
    // below.
    sViewsWithIds.put(2131364392, 1);
    sViewsWithIds.put(2131364487, 2);
    sViewsWithIds.put(2131363465, 3);
    sViewsWithIds.put(2131363441, 4);
    sViewsWithIds.put(2131362135, 5);
  }

  /**
   * Starts nonzero, so the binding already counts as pending before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public ButtonTextToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus the five mapped ids. The count must exceed the largest slot number
    // used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Casts each slot to the type the superclass expects. A view of another type throws
   * ClassCastException here.
   */
  private ButtonTextToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it, then setRootTag links the root view to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so executing only clears the flag, and
        // hasPendingBindings then returns false.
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
