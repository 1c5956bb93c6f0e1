/*
 * Holds the views of activity_video_conference_history_list: a toolbar, a button, and two included
 * layouts, the list content and an empty-state view, each kept as its own binding. The static
 * methods inflate or bind that layout through ViewDataBinding. The concrete subclass fills the
 * four final fields through the protected constructor.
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
 * Abstract binding for layout activity_video_conference_history_list; its subclass fills the fields from the layout's views.
 */
public abstract class VcAppointmentHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final DualListBinding content;

  @NonNull
  public final com.google.android.material.button.MaterialButton doctorButton;

  /**
   * Binding of the included no-data layout. It is typed as the abstract NoDataFoundBinding, so any
   * subclass of it fits.
   */
  @NonNull
  public final NoDataFoundBinding emptyView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Fields are stored in argument order, so the subclass must pass content, doctorButton,
   * emptyView, then toolbar.
   */
  protected VcAppointmentHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, DualListBinding content, com.google.android.material.button.MaterialButton doctorButton, NoDataFoundBinding emptyView, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.doctorButton = doctorButton;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static VcAppointmentHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VcAppointmentHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root, which the caller must add to a
    // hierarchy.
    return ViewDataBinding.<VcAppointmentHistoryListBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_video_conference_history_list, null, false, component);
  }

  @NonNull
  public static VcAppointmentHistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when non-null, supplies layout params. With attachToRoot true the views are also added
    // to it.
    return ViewDataBinding.<VcAppointmentHistoryListBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_video_conference_history_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static VcAppointmentHistoryListBinding bind(@NonNull View view) {
    // The cast relies on the view coming from this same layout.
    return (VcAppointmentHistoryListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.activity_video_conference_history_list);
  }
}
