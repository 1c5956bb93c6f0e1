/*
 * Concrete binding whose root view is itself a superclass field. mapBindings fills two slots, the
 * root linear layout in slot 0 and the message text in slot 1. There are no variables, so the
 * dirty flag only marks a pending rebind between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class LinearTextBindingImpl extends LinearTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // view id -> binding slot
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only one id is mapped, to slot 1; the root takes slot 0 without an entry.
    sViewsWithIds.put(2131362683, 1);
  }

  private long mDirtyFlags = -1;

  public LinearTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the one mapped id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LinearTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // Slot 0 is contentLayout rather than a private field, so the root's tag is cleared through
    // that field.
    this.contentLayout.setTag(null);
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
        // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to 0.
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
        return false;
    }
}
