/*
 * Wraps a list row layout that exposes no views by id. The mapped array has one slot for the root,
 * and the binding carries no variables and no observed fields. Rows are made through the
 * three-argument inflate, and the object's only state is a dirty bit that is set on creation and
 * cleared by executeBindings.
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
 * Binding of layout list_item_doctor_followup_request: it only holds the views, so a rebind just clears the dirty flag.
 */
public class CircularButtonCardRowBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
  }

  private long mDirtyFlags = -1L;


  public CircularButtonCardRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot count 1 matches the empty id table. Adding a view id means raising this count and
    // reading the new slot in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CircularButtonCardRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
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
  public static CircularButtonCardRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root only supplies layout parameters, which is
    // the usual way to create a list row.
    return ViewDataBinding.<CircularButtonCardRowBinding>inflateInternal(inflater, R.layout.list_item_doctor_followup_request, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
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
