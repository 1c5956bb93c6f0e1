/*
 * Finds the four named views of the report list layout by id and hands them to the abstract parent
 * in a fixed order. After that it keeps only a one-bit dirty state. No variables or observable
 * fields exist, so invalidating and rebinding touch nothing but that state.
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
 * Binding of layout activity_elder_care_follow_up_request_list: it only holds the views, so a rebind just clears the dirty flag.
 */
public class ActivityReportListBindingImpl extends ActivityReportListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Indices start at 1 because mapBindings puts the root view at index 0. With four ids, the
    // array needs 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_state, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.summary_card, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  private long mDirtyFlags = -1L;

  public ActivityReportListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards the flag because pending checks and rebinds may run on a different thread
    // from invalidation.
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
    // Always false: this binding has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
