/*
 * Builds the concrete binding for the category screen layout. It maps the tree into eight slots,
 * hands the included empty layout binding and six views to the parent constructor, and registers
 * the empty layout as a child. Invalidation, pending checks, the lifecycle owner and rebinding
 * each start with this binding's one dirty bit and then pass to emptyLayout.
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
 * Binding of layout activity_category_conference_doctor: it only holds the views, so a rebind just clears the dirty flag.
 */
public class CardListScreenBinding extends CardListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include sits under the root at index 0 and takes slot 1. The plain views therefore
    // occupy slots 2 to 7, and both IncludedLayouts and mapBindings need a size of 8.
    sIncludes.setIncludes(0, new String[] {"layout_no_data_found"}, new int[] {1}, new int[] {R.layout.layout_no_data_found});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_card, 2);
    sViewsWithIds.put(R.id.general_doctors_button, 3);
    sViewsWithIds.put(R.id.general_doctors_link, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.second_card, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
  }

  private long mDirtyFlags = -1L;

  public CardListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CardListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (NoDataFoundBinding) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[7]);
    // Makes emptyLayout route its rebind requests through this binding instead of scheduling its
    // own.
    setContainedBinding(this.emptyLayout);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    emptyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the same owner down ties any lifecycle-aware bindings inside the empty layout to
    // this screen's lifecycle.
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the empty layout's pending bindings now, in the same pass, instead of on their own
    // schedule.
    executeBindingsOn(emptyLayout);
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
