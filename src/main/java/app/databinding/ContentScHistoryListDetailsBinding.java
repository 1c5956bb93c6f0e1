/*
 * Maps the eighteen id'd views of a details layout and hands them, in a fixed order, to its
 * parent's constructor. mapBindings fills a 19-slot array, with the root at slot 0 and slots 1 to
 * 18 following the sViewsWithIds table. Each cast in the private constructor reads the slot of the
 * same number, so the table and the argument list must change together. Its only state is a single
 * dirty bit: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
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
 * Binding of layout content_sc_history_list_details: it only holds the views, so a rebind just clears the dirty flag.
 */
public class ContentScHistoryListDetailsBinding extends ContentHistoryListDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The indexes run 1 to 18 in the same order as the parent constructor's view parameters; for
    // example, R.id.pay_button at 9 is read back as the MaterialButton in bindings[9], the ninth
    // view argument.
    sViewsWithIds.put(R.id.address_text, 1);
    sViewsWithIds.put(R.id.delivery_date_text, 2);
    sViewsWithIds.put(R.id.delivery_status_text, 3);
    sViewsWithIds.put(R.id.discount_text, 4);
    sViewsWithIds.put(R.id.email_text, 5);
    sViewsWithIds.put(R.id.hard_copy_layout, 6);
    sViewsWithIds.put(R.id.hard_copy_price_text, 7);
    sViewsWithIds.put(R.id.invoice_button, 8);
    sViewsWithIds.put(R.id.pay_button, 9);
    sViewsWithIds.put(R.id.payable_amount_text, 10);
    sViewsWithIds.put(R.id.payment_status_text, 11);
    sViewsWithIds.put(R.id.request_date_text, 12);
    sViewsWithIds.put(R.id.request_status_text, 13);
    sViewsWithIds.put(R.id.request_time_text, 14);
    sViewsWithIds.put(R.id.sample_collection_cost_text, 15);
    sViewsWithIds.put(R.id.test_recycler_view, 16);
    sViewsWithIds.put(R.id.total_cost_text, 17);
    sViewsWithIds.put(R.id.tracking_number_text, 18);
  }

  /**
   * Only bit 0x1 is ever used; the initial -1 keeps hasPendingBindings true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ContentScHistoryListDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the array size: one slot for the root plus the 18 mapped ids. It must stay at least
    // one more than the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ContentScHistoryListDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 reserves no observable local fields, which matches onFieldChange returning false for
    // any id.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidateAll runs last, so the rebind it requests sees every field already assigned and the
    // root tag set.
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
      // Clearing the flag is the whole rebind; no view is written, since the layout has no
      // variables.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist for this layout, so every call reports that nothing was set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
