/*
 * Concrete binding for the toolbar screen: it maps the toolbar and three included layouts and
 * keeps those child bindings in step with itself. mapBindings fills a five-slot array, creates the
 * child bindings at slots 1 to 3 from sIncludes and places the toolbar at slot 4. After
 * construction, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * handle the parent's own dirty bit or owner first, then repeat the call on the three children.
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
 * Binding of layout activity_v_c_doctor_list: it only holds the views, so a rebind just clears the dirty flag.
 */
public class DoctorListBinding extends CoordinatorToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 5 matches the bindings array. setIncludes(0, ...) places the three includes directly
    // under the root at index 0 and assigns them slots 1, 2 and 3, pairing each tag name with its
    // layout resource by position.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"layout_internet_check", "layout_no_data_found", "content_vc_doctor_list"}, new int[] {1, 2, 3}, new int[] {R.layout.layout_internet_check, R.layout.layout_no_data_found, R.layout.content_vc_doctor_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  private long mDirtyFlags = -1L;

  public DoctorListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DoctorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 reserves one local field slot per included binding; no field change is acted on, since
    // onFieldChange returns false.
    super(bindingComponent, root, 3
        , (InternetCheckBinding) bindings[1]
        , (NoDataFoundBinding) bindings[2]
        , (ChipSearchBinding) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[4]);
    // Registering the children routes their own rebind requests through this binding, so a single
    // pass can run all of them.
    setContainedBinding(this.internetCheck);
    setContainedBinding(this.noDataFound);
    setContainedBinding(this.searchBar);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated before requestRebind, so the one scheduled pass finds them
    // dirty too.
    internetCheck.invalidateAll();
    noDataFound.invalidateAll();
    searchBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The checks run in order and stop early: the first dirty child returns true without asking
    // the rest.
    if (internetCheck.hasPendingBindings()) {
      return true;
    }
    if (noDataFound.hasPendingBindings()) {
      return true;
    }
    if (searchBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Each child is given the same owner explicitly, after the parent's own owner is set.
    super.setLifecycleOwner(lifecycleOwner);
    internetCheck.setLifecycleOwner(lifecycleOwner);
    noDataFound.setLifecycleOwner(lifecycleOwner);
    searchBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Each child's bindings run inside this pass, after the parent's flag has been cleared.
    executeBindingsOn(internetCheck);
    executeBindingsOn(noDataFound);
    executeBindingsOn(searchBar);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
