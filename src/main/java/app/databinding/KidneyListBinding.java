/*
 * Resolves the kidney list screen and wires its two included layouts, no-data and internet-check,
 * as child bindings. The parent binds no data of its own. It forwards the lifecycle owner,
 * invalidation and binding passes to both children, and it counts as pending while it or either
 * child has work left. Construction ends with invalidateAll, which also invalidates both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.R;

public class KidneyListBinding extends KidneyListBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // The table is sized to 6 slots; the includes hang off slot 0, the root, and take slots 1 and
    // 2.
    includes = new ViewDataBinding.IncludedLayouts(6);
    includes.setIncludes(0, 
      new String[] {"layout_no_data_found", "layout_internet_check"},
      new int[] {1, 2},
      new int[] {R.layout.layout_no_data_found, R.layout.layout_internet_check});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.recyclerView, 3);
    // This id is a raw integer instead of an R constant; it fills slot 4.
    viewsWithIds.put(2131364793, 4);
    viewsWithIds.put(R.id.progressBar, 5);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public KidneyListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 matches the include table size and holds the root, the two children and slots 3 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  private KidneyListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 2, matching the two included bindings; the casts follow
    // KidneyListBaseBinding's parameter order.
    super(bindingComponent, root, 2
        , (app.databinding.NoDataFoundBinding) bindings[1]
        , (app.databinding.InternetCheckBinding) bindings[2]
        , (android.widget.ProgressBar) bindings[5]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // Ties each child to this parent; the fields can be read because the super call has already
    // stored them.
    setContainedBinding(this.noDataLayout);
    setContainedBinding(this.internetCheckLayout);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Children share the parent's owner, so anything they observe follows the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    noDataLayout.setLifecycleOwner(lifecycleOwner);
    internetCheckLayout.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs each child's pending pass at once, inside this parent's pass.
    ViewDataBinding.executeBindingsOn(noDataLayout);
    ViewDataBinding.executeBindingsOn(internetCheckLayout);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // E.g. with the parent clean but internetCheckLayout dirty, this still returns true.
    if (noDataLayout.hasPendingBindings()) {
      return true;
    }
    if (internetCheckLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the only parent bit; both children are invalidated in the same call.
      mDirtyFlags = 0x4L;
    }
    noDataLayout.invalidateAll();
    internetCheckLayout.invalidateAll();
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the list screen has no layout variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
