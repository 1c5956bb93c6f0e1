/*
 * Concrete binding for a coordinator layout that includes three other layouts and adds a toolbar.
 * mapBindings fills five slots: 0 is the root, 1 to 3 are nested bindings built for the included
 * layouts, and 4 is the toolbar. The constructor registers the nested bindings as contained.
 * Lifecycle owner, invalidation, execution and pending checks are each passed on to all three, so
 * parent and children stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;

public class HistoryDetailsBindingImpl extends ToolbarScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final CoordinatorLayout mboundView0;

  // included layouts: tags, binding slots and layout ids; then view id -> binding slot
  static {
    // Size 5 matches the slot count. Index 0 makes the root the parent of the includes, which land
    // in slots 1, 2 and 3 with their layout resources listed in the same order.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[]{"content_sc_history_list_details", "layout_no_data_found", "layout_internet_check"},
        new int[]{1, 2, 3},
        new int[]{2131558636, 2131558734, 2131558733});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364392, 4);
  }

  private long mDirtyFlags = -1;

  public HistoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HistoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the local field count, one per included binding. The casts for slots 1 to 3 must
    // match the included layouts' binding classes.
    super(bindingComponent, root, 3
        , (ContentHistoryListDetailsBinding) bindings[1]
        , (NoDataFoundBinding) bindings[2]
        , (InternetCheckBinding) bindings[3]
        , (MaterialToolbar) bindings[4]
        );
    // Reads back the fields the superclass has just stored, so it must come after the super call.
    setContainedBinding(headerBinding);
    setContainedBinding(footerBinding);
    setContainedBinding(internetCheck);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that each nested binding uses the same owner as this one.
    headerBinding.setLifecycleOwner(lifecycleOwner);
    footerBinding.setLifecycleOwner(lifecycleOwner);
    internetCheck.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The children run after this binding's flag is cleared, outside the lock, and each one
    // carries out its own pending work.
    executeBindingsOn(headerBinding);
    executeBindingsOn(footerBinding);
    executeBindingsOn(internetCheck);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending if this binding or any child is dirty, and returns at the first true.
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    if (footerBinding.hasPendingBindings()) {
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
        // 0x8 equals 1 << 3, the first bit past the three local fields. Because it is nonzero,
        // hasPendingBindings reports true until executeBindings runs.
        mDirtyFlags = 0x8L;
    }
    // Each child is invalidated too, so one call here forces the included layouts to rebind as
    // well.
    headerBinding.invalidateAll();
    footerBinding.invalidateAll();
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
