/*
 * Concrete binding that fills ButtonCardToolbarBinding for a coordinator layout, which includes
 * three layouts and adds a toolbar, a card and a button. mapBindings builds seven slots: 0 is the
 * root, 1 to 3 are nested bindings for the includes, and 4 to 6 are plain views found by id. The
 * three nested bindings are registered as contained, and each of them receives every execute,
 * pending check and invalidate that this binding gets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ScheduleCardToolbarBindingImpl extends ButtonCardToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final CoordinatorLayout mboundView0;

  // included layouts: tags, binding slots and layout ids; then view id -> binding slot
  static {
    // Seven slots. Index 0 marks the root as the parent of the includes, which land in slots 1 to
    // 3 with their layout resources listed in the same order.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[]{"content_sc_schedule", "layout_no_data_found", "layout_internet_check"},
        new int[]{1, 2, 3},
        new int[]{2131558638, 2131558734, 2131558733});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364392, 4);
    // Slot 5 is cast to the card and slot 6 to the button below; slot 4 is the toolbar.
    sViewsWithIds.put(2131362881, 5);
    sViewsWithIds.put(2131362122, 6);
  }

  private long mDirtyFlags = -1;

  public ScheduleCardToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ScheduleCardToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one per nested binding. Slot 1 goes to scheduleContent, slot 2 to
    // noDataFound and slot 3 to internetCheck.
    super(bindingComponent, root, 3
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (DatePickerFormBinding) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (NoDataFoundBinding) bindings[2]
        , (InternetCheckBinding) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
        );
    // Reads back the fields the superclass has just stored, so it must follow the super call.
    setContainedBinding(scheduleContent);
    setContainedBinding(noDataFound);
    setContainedBinding(internetCheck);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The children execute after this binding's own flag is cleared, and each one handles its own
    // dirty state.
    executeBindingsOn(scheduleContent);
    executeBindingsOn(noDataFound);
    executeBindingsOn(internetCheck);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Returns at the first dirty child; only when all three are clean does the result fall through
    // to false.
    if (scheduleContent.hasPendingBindings()) {
        return true;
    }
    if (noDataFound.hasPendingBindings()) {
        return true;
    }
    if (internetCheck.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is 1 << 3, one past the three local-field bits, and is nonzero, so the binding stays
        // pending until executed.
        mDirtyFlags = 0x8L;
    }
    // Invalidating each child makes one call here force every included layout to rebind.
    scheduleContent.invalidateAll();
    noDataFound.invalidateAll();
    internetCheck.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
