/*
 * Binds the content_sc_invoice layout directly to ViewDataBinding, with no abstract parent. It
 * declares its own fourteen view fields, fills them in the private constructor from the array that
 * mapBindings builds, and offers one inflate overload. Slot 0 is the root and slots 1 to 14 follow
 * the id table in the static block, so the table, the array size of 15 and the casts in the
 * constructor must agree. With no variables or observed fields, the dirty flag only records
 * whether a rebind has run since the last invalidateAll.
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
 * Binding of layout content_sc_invoice: it only holds the views, so a rebind just clears the dirty flag.
 */
public class ProfileFormBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to the slot the constructor reads. For example, R.id.promo_code_input goes to
    // slot 8, which is cast to TextInputEditText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_text, 1);
    sViewsWithIds.put(R.id.apply_promo_button, 2);
    sViewsWithIds.put(R.id.discount_text, 3);
    sViewsWithIds.put(R.id.partner_name_text, 4);
    sViewsWithIds.put(R.id.payable_amount_text, 5);
    sViewsWithIds.put(R.id.print_charge_text, 6);
    sViewsWithIds.put(R.id.print_check_box, 7);
    sViewsWithIds.put(R.id.promo_code_input, 8);
    sViewsWithIds.put(R.id.promo_discount_layout, 9);
    sViewsWithIds.put(R.id.schedule_text, 10);
    sViewsWithIds.put(R.id.service_charge_layout, 11);
    sViewsWithIds.put(R.id.service_charge_text, 12);
    sViewsWithIds.put(R.id.subtotal_text, 13);
    sViewsWithIds.put(R.id.test_recycler_view, 14);
  }

  /**
   * Set bits mean bindings are pending: -1 before the first run, 1 after invalidateAll, 0 after
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.TextView addressText;
  @NonNull
  public final com.google.android.material.button.MaterialButton applyPromoButton;
  @NonNull
  public final android.widget.TextView discountText;
  @NonNull
  public final android.widget.TextView partnerNameText;
  @NonNull
  public final android.widget.TextView payableAmountText;
  @NonNull
  public final android.widget.TextView printChargeText;
  @NonNull
  public final android.widget.CheckBox printCheckBox;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText promoCodeInput;
  @NonNull
  public final android.widget.LinearLayout promoDiscountLayout;
  @NonNull
  public final android.widget.TextView scheduleText;
  @NonNull
  public final android.widget.LinearLayout serviceChargeLayout;
  @NonNull
  public final android.widget.TextView serviceChargeText;
  @NonNull
  public final android.widget.TextView subtotalText;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView testRecyclerView;

  public ProfileFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is one slot for the root plus the 14 ids. The array must be large enough for the highest
    // slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so no observable objects are tracked and onFieldChange has nothing to
    // react to.
    super(bindingComponent, root, 0);
    this.addressText = (android.widget.TextView) bindings[1];
    this.applyPromoButton = (com.google.android.material.button.MaterialButton) bindings[2];
    this.discountText = (android.widget.TextView) bindings[3];
    this.partnerNameText = (android.widget.TextView) bindings[4];
    this.payableAmountText = (android.widget.TextView) bindings[5];
    this.printChargeText = (android.widget.TextView) bindings[6];
    this.printCheckBox = (android.widget.CheckBox) bindings[7];
    this.promoCodeInput = (com.google.android.material.textfield.TextInputEditText) bindings[8];
    this.promoDiscountLayout = (android.widget.LinearLayout) bindings[9];
    this.scheduleText = (android.widget.TextView) bindings[10];
    this.serviceChargeLayout = (android.widget.LinearLayout) bindings[11];
    this.serviceChargeText = (android.widget.TextView) bindings[12];
    this.subtotalText = (android.widget.TextView) bindings[13];
    this.testRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[14];
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view, so later lookups of the root find this object.
    setRootTag(root);
    // Schedules the first pass, which only clears mDirtyFlags because no view values are bound
    // here.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it now, so the flag stays 1 until
    // that pass.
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
  public static ProfileFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Only a three-argument form exists here, with the default component, and this type has no
    // bind(View).
    return ViewDataBinding.<ProfileFormBinding>inflateInternal(inflater, R.layout.content_sc_invoice, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every variable id because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
