/*
 * Declares the typed view fields for layout activity_attach_report and the static ways to obtain
 * one. The inflate overloads create the views and the binding together, with or without a parent
 * and component, while bind attaches to a view that is already inflated. The subclass constructor
 * supplies every field, so each is set once and stays fixed.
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
 * Abstract binding for layout activity_attach_report; its subclass fills the fields from the layout's views.
 */
public abstract class ActivityAttachReportBinding extends ViewDataBinding {
  /**
   * The binding of an included layout, not a plain view; the views inside it are reached through
   * its own fields.
   */
  @NonNull
  public final KidneyFragmentBinding contentAttachReport;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  protected ActivityAttachReportBinding(Object _bindingComponent, View _root, int _localFieldCount, KidneyFragmentBinding contentAttachReport, com.google.android.material.floatingactionbutton.FloatingActionButton fab, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentAttachReport = contentAttachReport;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAttachReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAttachReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false creates the views without attaching them to any parent.
    return ViewDataBinding.<ActivityAttachReportBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_attach_report, null, false, component);
  }

  @NonNull
  public static ActivityAttachReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAttachReportBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_attach_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAttachReportBinding bind(@NonNull View view) {
    // The view must be the root of an activity_attach_report layout for the cast to hold.
    return (ActivityAttachReportBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.activity_attach_report);
  }
}
