/*
 * Declares typed fields for the invoice layout: a button, a toolbar and invoiceContent, the
 * binding of an included layout typed as ProfileFormBinding. The inflate overloads create the
 * views and the binding together, and bind attaches to a view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for layout activity_sc_invoice; its subclass fills the fields from the layout's views.
 */
public abstract class ActivityInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  /**
   * A child binding, not a plain view; the views inside the included layout are reached through
   * its fields.
   */
  @NonNull
  public final ProfileFormBinding invoiceContent;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  protected ActivityInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton button, ProfileFormBinding invoiceContent, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.invoiceContent = invoiceContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false creates the views without attaching them to any parent.
    return ViewDataBinding.<ActivityInvoiceBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_sc_invoice, null, false, component);
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityInvoiceBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_sc_invoice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInvoiceBinding bind(@NonNull View view) {
    // The view must be the root of an activity_sc_invoice layout for the cast to hold.
    return (ActivityInvoiceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.activity_sc_invoice);
  }
}
