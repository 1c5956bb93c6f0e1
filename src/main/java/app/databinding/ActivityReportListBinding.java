/*
 * Declares the view handles of a report list screen (an empty-state layout, a list, a summary card
 * and a toolbar) and the static ways to get an instance. Every inflate overload ends in
 * inflateInternal with the same layout resource. bind attaches to a view that was already inflated
 * from that layout. The concrete subclass supplies the views by position to the protected
 * constructor.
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
 * Abstract binding for layout activity_elder_care_follow_up_request_list; its subclass fills the fields from the layout's views.
 */
public abstract class ActivityReportListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyState;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView summaryCard;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Each view argument is stored once in a final field. A subclass must pass them in this
   * parameter order, because all four are cast from an array indexed by position.
   */
  protected ActivityReportListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emptyState, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.card.MaterialCardView summaryCard, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.summaryCard = summaryCard;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a detached view tree, and the
    // caller must add its root to a hierarchy.
    return ViewDataBinding.<ActivityReportListBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_elder_care_follow_up_request_list, null, false, component);
  }

  @NonNull
  public static ActivityReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. When attachToRoot is true, the inflated tree is added
    // to root.
    return ViewDataBinding.<ActivityReportListBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_elder_care_follow_up_request_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReportListBinding bind(@NonNull View view) {
    return (ActivityReportListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.activity_elder_care_follow_up_request_list);
  }
}
