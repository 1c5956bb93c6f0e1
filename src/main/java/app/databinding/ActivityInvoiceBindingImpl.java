/*
 * Ties the views of an invoice layout to one binding object: a button, a toolbar and an included
 * layout that has its own nested binding. The public constructor maps the inflated view tree into
 * an array by index, and the private one hands those entries to the superclass. Invalidation,
 * pending checks, the lifecycle owner and rebinding each handle this binding's single dirty bit
 * and then pass on to the nested invoiceContent binding.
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
 * Binding of layout activity_sc_invoice: it only holds the views, so a rebind just clears the dirty flag.
 */
public class ActivityInvoiceBindingImpl extends ActivityInvoiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot count 4 covers indices 0 to 3: 0 is the root, 1 the button, 2 the included layout and 3
    // the toolbar. setIncludes(0, ...) places the include under the view at index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"content_sc_invoice"}, new int[] {2}, new int[] {R.layout.content_sc_invoice});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button, 1);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  /**
   * Starts with every bit set, so the binding counts as dirty before the constructor's
   * invalidateAll narrows the flag to bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityInvoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityInvoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (ProfileFormBinding) bindings[2]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[3]);
    // Links the included binding to this one, so any rebind it requests is carried out through
    // this binding.
    setContainedBinding(this.invoiceContent);
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view once the temporary tag on bindings[0] is cleared, so
    // the binding can later be found from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    invoiceContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (invoiceContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    invoiceContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(invoiceContent);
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
