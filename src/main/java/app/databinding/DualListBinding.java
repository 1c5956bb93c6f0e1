/*
 * Abstract base for a layout with two sections, one for history items and one for upcoming items,
 * each a LinearLayout wrapping a RecyclerView. The four views are final fields set by the
 * protected constructor. The static inflate overloads and bind resolve the same layout resource
 * through the library helpers and cast the result to this type.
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
 * Abstract binding for layout content_video_conference_history_list; its subclass fills the fields from the layout's views.
 */
public abstract class DualListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout historySection;

  @NonNull
  public final android.widget.LinearLayout upcomingSection;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyRecycler;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView upcomingRecycler;

  /**
   * The two LinearLayouts come before the two RecyclerViews, with history before upcoming in each
   * pair. A subclass that passes same-typed views in another order would compile yet swap them.
   */
  protected DualListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout historySection, android.widget.LinearLayout upcomingSection, androidx.recyclerview.widget.RecyclerView historyRecycler, androidx.recyclerview.widget.RecyclerView upcomingRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historySection = historySection;
    this.upcomingSection = upcomingSection;
    this.historyRecycler = historyRecycler;
    this.upcomingRecycler = upcomingRecycler;
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // attachToRoot is false and root is null, so the caller must attach the returned view.
    return ViewDataBinding.<DualListBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.content_video_conference_history_list, null, false, component);
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but the view
    // is not added to it.
    return ViewDataBinding.<DualListBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.content_video_conference_history_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DualListBinding bind(@NonNull View view) {
    // The mapper chooses the subclass by the layout id passed, not by the view, so the view should
    // be a root inflated from this layout.
    return (DualListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.content_video_conference_history_list);
  }
}
