/*
 * Concrete binding for activity_signup_intro. mapBindings fills six slots, the root in 0 and five
 * views by id, and the constructor passes slots 1 to 5 to ToolbarButtonsBinding. No variables are
 * bound, so rebinding only clears mDirtyFlags, which invalidateAll sets to 1 and
 * hasPendingBindings reads.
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
 * Binding of layout activity_signup_intro: it only holds the views, so a rebind just clears the dirty flag.
 */
public class ToolbarButtonsBindingImpl extends ToolbarButtonsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers fix the casts in the constructor. container in 1 becomes a LinearLayout,
    // first_button and second_button in 2 and 3 become MaterialButtons, and icon_view in 4 and
    // toolbar in 5 follow.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.first_button, 2);
    sViewsWithIds.put(R.id.second_button, 3);
    sViewsWithIds.put(R.id.icon_view, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
  }

  /**
   * -1 means pending from creation. The constructor's invalidateAll turns it into 1, and the first
   * pass turns it into 0.
   */
  private long mDirtyFlags = -1L;

  public ToolbarButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus five ids, the highest being 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ToolbarButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two MaterialButton slots share a type, so swapping them here compiles but gives each
    // field the other button.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[5]);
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
    // Returns false, since no variable is declared for this layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
