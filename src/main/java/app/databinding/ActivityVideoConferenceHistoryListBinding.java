/*
 * Wires a history list screen made of two included layouts (a content list and an empty view) plus
 * a button and a toolbar. The constructor maps the view tree into five slots, passes them to the
 * parent in order and registers both included bindings as children. Invalidation, pending checks,
 * the lifecycle owner and rebinding each act on this binding's flag first, then on content and
 * then on emptyView.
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
 * Binding of layout activity_video_conference_history_list: it only holds the views, so a rebind just clears the dirty flag.
 */
public class ActivityVideoConferenceHistoryListBinding extends VcAppointmentHistoryListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both includes sit under the root at index 0. content_video_conference_history_list fills
    // slot 1 and layout_no_data_found fills slot 3, which leaves 2 for the doctor button and 4 for
    // the toolbar.
    sIncludes.setIncludes(0, new String[] {"content_video_conference_history_list", "layout_no_data_found"}, new int[] {1, 3}, new int[] {R.layout.content_video_conference_history_list, R.layout.layout_no_data_found});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.doctor_button, 2);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  private long mDirtyFlags = -1L;

  public ActivityVideoConferenceHistoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityVideoConferenceHistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (DualListBinding) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (NoDataFoundBinding) bindings[3]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[4]);
    // Registers both children so their rebind requests go through this binding instead of being
    // scheduled separately.
    setContainedBinding(this.content);
    setContainedBinding(this.emptyView);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    content.invalidateAll();
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // If either child has outstanding work, the whole screen reports pending, even when this
    // binding's own flag is clear.
    if (content.hasPendingBindings()) {
      return true;
    }
    if (emptyView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    content.setLifecycleOwner(lifecycleOwner);
    emptyView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the children run, so an invalidation that arrives while they bind
    // leaves the flag set for another pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(content);
    executeBindingsOn(emptyView);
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
