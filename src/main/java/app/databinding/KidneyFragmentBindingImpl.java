/*
 * Concrete binding for the report-list layout. mapBindings fills a seven-slot array, building the
 * included error section's binding at slot 4 and placing the id'd views in the other slots. The
 * private constructor passes them up, registers the child as contained, tags the root and
 * invalidates. Afterwards, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's own dirty bit or owner and then repeat the call on
 * errorLayout.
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
 * Binding of layout content_attach_report: it only holds the views, so a rebind just clears the dirty flag.
 */
public class KidneyFragmentBindingImpl extends KidneyFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 7 equals the bindings count. The include sits under the root at index 0 and takes slot
    // 4, which is why sViewsWithIds skips 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"layout_internet_check"}, new int[] {4}, new int[] {R.layout.layout_internet_check});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.covid_list, 1);
    sViewsWithIds.put(R.id.covid_section, 2);
    sViewsWithIds.put(R.id.empty_state, 3);
    sViewsWithIds.put(R.id.report_header, 5);
    sViewsWithIds.put(R.id.report_list, 6);
  }

  private long mDirtyFlags = -1L;

  public KidneyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0, five id'd views and one include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private KidneyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves a local field slot for the single included binding; onFieldChange ignores it.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (InternetCheckBinding) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]);
    // Routes the child's rebind requests through this binding, so both run in one pass.
    setContainedBinding(this.errorLayout);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated before requestRebind, so the scheduled pass finds it dirty.
    errorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent reports pending work whenever the child has any, even when its own flag is clear.
    if (errorLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the child observes with the same owner as the parent.
    errorLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The child's bindings run inside this pass, after the parent's flag has been cleared.
    executeBindingsOn(errorLayout);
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
