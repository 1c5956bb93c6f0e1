/*
 * Resolves a list screen with a filter row, a record-counter toolbar and a progress bar, and
 * embeds two included layouts, a no-data view and an internet-check view, as child bindings. The
 * parent binds no data itself. It forwards setLifecycleOwner, invalidateAll and executeBindings to
 * both children, and hasPendingBindings reports pending work while the parent or either child has
 * any.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.R;

public class KidneyFullListBinding extends ListScreenBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // The include table is sized to the 14 slots; the includes hang off slot 0, the root, and
    // their bindings fill slots 1 and 2.
    includes = new ViewDataBinding.IncludedLayouts(14);
    includes.setIncludes(0, 
      new String[] {"layout_no_data_found", "layout_internet_check"},
      new int[] {1, 2},
      new int[] {R.layout.layout_no_data_found, R.layout.layout_internet_check});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.recyclerView, 3);
    viewsWithIds.put(R.id.filterLayout, 4);
    viewsWithIds.put(R.id.dateSearchButton, 5);
    viewsWithIds.put(R.id.dateImageView, 6);
    viewsWithIds.put(R.id.DateEditText, 7);
    viewsWithIds.put(R.id.dateSearchButtonLayout, 8);
    viewsWithIds.put(R.id.search, 9);
    viewsWithIds.put(R.id.showingRecord, 10);
    viewsWithIds.put(R.id.recordCounterToolbar, 11);
    viewsWithIds.put(R.id.btnDeleteSelected, 12);
    viewsWithIds.put(R.id.progressBar, 13);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public KidneyFullListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The same 14 slots hold the root, the two child bindings and slots 3 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }
  private KidneyFullListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 2, matching the two included bindings; the casts follow
    // ListScreenBinding2's parameter order.
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (app.databinding.NoDataFoundBinding) bindings[1]
        , (app.databinding.InternetCheckBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ProgressBar) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    // Ties each child to this parent; the fields can be read here because the super call has
    // already stored them.
    setContainedBinding(this.noDataFound);
    setContainedBinding(this.internetCheck);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Children get the same owner, so any LiveData they observe follows the parent's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    noDataFound.setLifecycleOwner(lifecycleOwner);
    internetCheck.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Each child's pending pass runs at once inside the parent's pass, after the parent's own flag
    // is cleared.
    ViewDataBinding.executeBindingsOn(noDataFound);
    ViewDataBinding.executeBindingsOn(internetCheck);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The children are checked only once the parent is clean, so a single pending child keeps the
    // whole binding pending.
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
    synchronized (this) {
      // 0x4 marks the parent dirty; the children are invalidated too, so a full refresh reaches
      // the included layouts.
      mDirtyFlags = 0x4L;
    }
    noDataFound.invalidateAll();
    internetCheck.invalidateAll();
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the screen has no layout variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
