/*
 * Builds the concrete kidney_content_list binding. mapBindings walks the root view and fills an
 * 11-slot array: slot 0 is the root, slots 1 to 3 and 5 to 10 hold the views found by id, and slot
 * 4 holds the binding of the included layout_internet_check. The private constructor hands those
 * slots to KidneyHubBinding, then registers the included binding so that invalidation, pending
 * checks, the lifecycle owner and execution all pass through to it. No variables are bound, so a
 * rebind only clears mDirtyFlags and runs the child's bindings.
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
 * Binding of layout kidney_content_list: it only holds the views, so a rebind just clears the dirty flag.
 */
public class KidneyResultBindingImpl extends KidneyHubBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 11 must equal the slot count given to mapBindings. setIncludes(0, …) puts the include inside
    // the root view and sends its binding to slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, new String[] {"layout_internet_check"}, new int[] {4}, new int[] {R.layout.layout_internet_check});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.content_layout, 2);
    sViewsWithIds.put(R.id.history_list, 3);
    sViewsWithIds.put(R.id.old_price_tv, 5);
    sViewsWithIds.put(R.id.result_list, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
    sViewsWithIds.put(R.id.summary_card, 8);
    sViewsWithIds.put(R.id.title_text, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true before the first invalidateAll. 1
   * means a rebind is needed and 0 means it has run.
   */
  private long mDirtyFlags = -1L;

  public KidneyResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private KidneyResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts go by slot: for example, slot 4 becomes internetCheckBinding. Changing a slot
    // number in sViewsWithIds without changing this list puts a view of the wrong type here and
    // throws ClassCastException.
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (InternetCheckBinding) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[10]);
    // Makes the included binding a child of this one, so its rebinds are driven by this binding.
    setContainedBinding(this.internetCheckBinding);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs last, so every field, including the included binding, is set before a rebind is
    // requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so one call here schedules a refresh of both layouts.
    internetCheckBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, even when this binding's own
    // flag is 0.
    if (internetCheckBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included layout observes the same lifecycle.
    internetCheckBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the child's bindings after clearing this binding's own flag. Nothing of its own is
    // written to views.
    executeBindingsOn(internetCheckBinding);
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
