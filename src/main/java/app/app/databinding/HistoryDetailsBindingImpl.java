package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.lifecycle.s_2;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding with three included child bindings (slots 1-3), a toolbar (slot 4) and a
 * CoordinatorLayout root (slot 0).
 */
public class HistoryDetailsBindingImpl extends ToolbarScreenBinding {

  private static final ViewDataBinding.i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final CoordinatorLayout mboundView0;

  // included layouts: tags, binding slots and layout ids; then view id -> binding slot
  static {
    // Sized 5 to match the binding array length passed to w below.
    sIncludes = new ViewDataBinding.i_2(5);
    // Tags, slots and layout ids are parallel arrays; the entry at each index must line up across
    // all three.
    sIncludes.a(0, new String[]{"content_sc_history_list_details", "layout_no_data_found", "layout_internet_check"},
        new int[]{1, 2, 3},
        new int[]{2131558636, 2131558734, 2131558733});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364392, 4);
  }

  /**
   * Starts at -1 so every bit reads as dirty until t() sets the initial value.
   */
  private long mDirtyFlags = -1;

  public HistoryDetailsBindingImpl(e_2 bindingComponent, View root) {
    // The 5 must equal the number of slots, 0 through 4, used by the casts below.
    this(bindingComponent, root, w(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HistoryDetailsBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    // Local field count 3 matches the three included bindings.
    super(bindingComponent, root, 3
        , (ContentHistoryListDetailsBinding) bindings[1]
        , (LayoutNoDataFoundBinding) bindings[2]
        , (LayoutInternetCheckBinding) bindings[3]
        , (MaterialToolbar) bindings[4]
        );
    A(headerBinding);
    A(footerBinding);
    A(internetCheck);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // mboundView0's tag is cleared before this call.
    C(root);
    t();
  }

  @Override
  public void B(s_2 lifecycleOwner) {
    super.B(lifecycleOwner);
    // Each included binding gets the same lifecycle owner as this one.
    headerBinding.B(lifecycleOwner);
    footerBinding.B(lifecycleOwner);
    internetCheck.B(lifecycleOwner);
  }

  @Override
  protected void j() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    l(headerBinding);
    l(footerBinding);
    l(internetCheck);
  }

  @Override
  public boolean r() {
    synchronized(this) {
        // Checked under the lock; the child checks after it run outside the lock.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (headerBinding.r()) {
        return true;
    }
    if (footerBinding.r()) {
        return true;
    }
    if (internetCheck.r()) {
        return true;
    }
    return false;
  }

  @Override
  public void t() {
    synchronized(this) {
        // Bit 0x8 sits above the three bits 0x1-0x4 that the field count of 3 allows for.
        mDirtyFlags = 0x8L;
    }
    headerBinding.t();
    footerBinding.t();
    internetCheck.t();
    z();
  }
}
