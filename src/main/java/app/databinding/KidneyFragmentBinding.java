/*
 * Abstract base for a report-list layout holding two RecyclerViews, two LinearLayouts, a header
 * TextView and an included error section typed as InternetCheckBinding. All of these are final
 * fields set by the protected constructor. Its inflate overloads and bind resolve one layout
 * resource through the library helpers and return the registered subclass cast to this type. That
 * subclass also keeps errorLayout's binding in step with its own.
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
 * Abstract binding for layout content_attach_report; its subclass fills the fields from the layout's views.
 */
public abstract class KidneyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView covidList;

  @NonNull
  public final android.widget.LinearLayout covidSection;

  @NonNull
  public final android.widget.LinearLayout emptyState;

  /**
   * This is a child binding, not a view: its root is reached through getRoot(), and its button
   * through errorLayout.retryButton.
   */
  @NonNull
  public final InternetCheckBinding errorLayout;

  @NonNull
  public final android.widget.TextView reportHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reportList;

  /**
   * The arguments follow field-name order. The two RecyclerViews and the two LinearLayouts share
   * types, so swapping either pair compiles but binds the wrong view.
   */
  protected KidneyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView covidList, android.widget.LinearLayout covidSection, android.widget.LinearLayout emptyState, InternetCheckBinding errorLayout, android.widget.TextView reportHeader, androidx.recyclerview.widget.RecyclerView reportList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.covidList = covidList;
    this.covidSection = covidSection;
    this.emptyState = emptyState;
    this.errorLayout = errorLayout;
    this.reportHeader = reportHeader;
    this.reportList = reportList;
  }

  @NonNull
  public static KidneyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KidneyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must attach the returned root view.
    return ViewDataBinding.<KidneyFragmentBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.content_attach_report, null, false, component);
  }

  @NonNull
  public static KidneyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<KidneyFragmentBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.content_attach_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static KidneyFragmentBinding bind(@NonNull View view) {
    // The mapper picks the class from this layout id, so the view must come from that layout.
    return (KidneyFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.content_attach_report);
  }
}
