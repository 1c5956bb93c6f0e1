/*
 * Holds a filter button and a list found in a content layout, and extends ViewDataBinding
 * directly, so the two view fields live in this class. The constructor maps the tree into three
 * slots and reads slots 1 and 2 into the fields after the superclass is set up. It then tags the
 * root and marks the binding dirty, and a rebind only clears that mark.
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
 * Binding of layout content_vc_doctor_list: it only holds the views, so a rebind just clears the dirty flag.
 */
public class ChipSearchBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the array indices the constructor reads: filter_button at 1 and
    // recycler_view at 2, with the root at 0.
    sViewsWithIds.put(R.id.filter_button, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  public final com.google.android.material.button.MaterialButton filterButton;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ChipSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ChipSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.filterButton = (com.google.android.material.button.MaterialButton) bindings[1];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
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

  @NonNull
  public static ChipSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Only this three-argument inflate exists, so callers must always state whether to attach to
    // the given parent, which may be null.
    return ViewDataBinding.<ChipSearchBinding>inflateInternal(inflater, R.layout.content_vc_doctor_list, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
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
