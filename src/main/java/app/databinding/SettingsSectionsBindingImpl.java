/*
 * Concrete binding for the six-section layout, with no variables or observed fields. mapBindings
 * fills eight slots: 0 is the root, 1 is the toolbar, and 2 to 7 are the section layouts. The
 * private constructor casts these into the superclass in its parameter order. invalidateAll,
 * executeBindings and hasPendingBindings share one dirty flag that marks whether a rebind is
 * outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class SettingsSectionsBindingImpl extends SettingsSectionsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mboundView0;

  // view id -> binding slot
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the toolbar. Slots 2 to 7 are all cast to LinearLayout, so a wrong id here would
    // not fail the cast; it would only wire up the wrong section.
    sViewsWithIds.put(2131364392, 1);
    sViewsWithIds.put(2131363474, 2);
    sViewsWithIds.put(2131363502, 3);
    sViewsWithIds.put(2131363473, 4);
    sViewsWithIds.put(2131363460, 5);
    sViewsWithIds.put(2131363462, 6);
    sViewsWithIds.put(2131363492, 7);
  }

  private long mDirtyFlags = -1;

  public SettingsSectionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private SettingsSectionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Traced by position: slot 5 is firstSection, 6 secondSection, 4 thirdSection, 2
    // fourthSection, 7 sixthSection and 3 fifthSection, because the superclass takes sixth before
    // fifth.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
    // The root is kept privately only so that its tag can be cleared before setRootTag runs.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        // Nonzero, so the requested rebind has work to report; executeBindings sets it back to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change is
        // ever reported.
        return false;
    }
}
