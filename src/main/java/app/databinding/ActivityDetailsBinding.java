/*
 * Declares typed view fields for the invoice details layout: label and value views for amount,
 * payment method and transaction id, a date value, three LinearLayout rows and the toolbar. The
 * inflate overloads create the views and the binding together, and bind attaches to a view that is
 * already inflated. The subclass constructor fills every field once, and none of them changes
 * afterwards.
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
 * Abstract binding for layout activity_s_c_invoice_details; its subclass fills the fields from the layout's views.
 */
public abstract class ActivityDetailsBinding extends ViewDataBinding {
  /**
   * Every field is final and marked non-null, so the subclass must pass a view for each one.
   */
  @NonNull
  public final android.widget.TextView amountLabel;

  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView paymentMethodLabel;

  @NonNull
  public final android.widget.TextView paymentMethodText;

  @NonNull
  public final android.widget.LinearLayout rowAmount;

  @NonNull
  public final android.widget.LinearLayout rowDate;

  @NonNull
  public final android.widget.LinearLayout rowPayment;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView transactionIdLabel;

  @NonNull
  public final android.widget.TextView transactionIdText;

  /**
   * The arguments follow the field order, which is alphabetical by name; because many are
   * TextViews, passing them in another order would swap views without any cast failing.
   */
  protected ActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView amountLabel, android.widget.TextView amountText, android.widget.TextView dateText, android.widget.TextView paymentMethodLabel, android.widget.TextView paymentMethodText, android.widget.LinearLayout rowAmount, android.widget.LinearLayout rowDate, android.widget.LinearLayout rowPayment, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView transactionIdLabel, android.widget.TextView transactionIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.dateText = dateText;
    this.paymentMethodLabel = paymentMethodLabel;
    this.paymentMethodText = paymentMethodText;
    this.rowAmount = rowAmount;
    this.rowDate = rowDate;
    this.rowPayment = rowPayment;
    this.toolbar = toolbar;
    this.transactionIdLabel = transactionIdLabel;
    this.transactionIdText = transactionIdText;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false creates the views without attaching them to any parent.
    return ViewDataBinding.<ActivityDetailsBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_s_c_invoice_details, null, false, component);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityDetailsBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_s_c_invoice_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an activity_s_c_invoice_details layout for the cast to hold.
    return (ActivityDetailsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.activity_s_c_invoice_details);
  }
}
