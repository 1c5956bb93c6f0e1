/*
 * Declares final handles for the eighteen views of a details panel. These are text views for
 * address, dates, statuses, costs, email and tracking, a hard-copy LinearLayout, invoice and pay
 * buttons, and a test list. A subclass casts the mapped views and passes them to the protected
 * constructor, which copies them into the fields in declaration order. The static inflate and bind
 * methods all resolve to one numeric layout resource id and return the subclass built for it.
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
 * Abstract binding for layout content_sc_history_list_details; its subclass fills the fields from the layout's views.
 */
public abstract class ContentHistoryListDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addressText;

  @NonNull
  public final android.widget.TextView deliveryDateText;

  @NonNull
  public final android.widget.TextView deliveryStatusText;

  @NonNull
  public final android.widget.TextView discountText;

  @NonNull
  public final android.widget.TextView emailText;

  @NonNull
  public final android.widget.LinearLayout hardCopyLayout;

  @NonNull
  public final android.widget.TextView hardCopyPriceText;

  @NonNull
  public final com.google.android.material.button.MaterialButton invoiceButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton payButton;

  @NonNull
  public final android.widget.TextView payableAmountText;

  @NonNull
  public final android.widget.TextView paymentStatusText;

  @NonNull
  public final android.widget.TextView requestDateText;

  @NonNull
  public final android.widget.TextView requestStatusText;

  @NonNull
  public final android.widget.TextView requestTimeText;

  @NonNull
  public final android.widget.TextView sampleCollectionCostText;

  /**
   * The only list view here. Unlike the text fields, it shows rows only after the caller sets an
   * adapter and a layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView testRecyclerView;

  @NonNull
  public final android.widget.TextView totalCostText;

  @NonNull
  public final android.widget.TextView trackingNumberText;

  /**
   * Eighteen view arguments follow the three ViewDataBinding ones. If a subclass swaps two of the
   * same type, such as requestDateText and requestTimeText, the code compiles and runs but shows
   * data in the wrong view.
   */
  protected ContentHistoryListDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addressText, android.widget.TextView deliveryDateText, android.widget.TextView deliveryStatusText, android.widget.TextView discountText, android.widget.TextView emailText, android.widget.LinearLayout hardCopyLayout, android.widget.TextView hardCopyPriceText, com.google.android.material.button.MaterialButton invoiceButton, com.google.android.material.button.MaterialButton payButton, android.widget.TextView payableAmountText, android.widget.TextView paymentStatusText, android.widget.TextView requestDateText, android.widget.TextView requestStatusText, android.widget.TextView requestTimeText, android.widget.TextView sampleCollectionCostText, androidx.recyclerview.widget.RecyclerView testRecyclerView, android.widget.TextView totalCostText, android.widget.TextView trackingNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.deliveryDateText = deliveryDateText;
    this.deliveryStatusText = deliveryStatusText;
    this.discountText = discountText;
    this.emailText = emailText;
    this.hardCopyLayout = hardCopyLayout;
    this.hardCopyPriceText = hardCopyPriceText;
    this.invoiceButton = invoiceButton;
    this.payButton = payButton;
    this.payableAmountText = payableAmountText;
    this.paymentStatusText = paymentStatusText;
    this.requestDateText = requestDateText;
    this.requestStatusText = requestStatusText;
    this.requestTimeText = requestTimeText;
    this.sampleCollectionCostText = sampleCollectionCostText;
    this.testRecyclerView = testRecyclerView;
    this.totalCostText = totalCostText;
    this.trackingNumberText = trackingNumberText;
  }

  @NonNull
  public static ContentHistoryListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentHistoryListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses the same numeric resource id as the other inflate and bind, with no parent and no
    // attaching, so the caller places the returned root.
    return ViewDataBinding.<ContentHistoryListDetailsBinding>inflateInternal(inflater, 2131558636, null, false, component);
  }

  @NonNull
  public static ContentHistoryListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false and a non-null root,
    // root is used only for layout parameters.
    return ViewDataBinding.<ContentHistoryListDetailsBinding>inflateInternal(inflater, 2131558636, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ContentHistoryListDetailsBinding bind(@NonNull View view) {
    // Looks up or builds the binding for a view already inflated from this resource id. The cast
    // assumes the binding built for that id is of this type.
    return (ContentHistoryListDetailsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558636);
  }
}
