/*
 * Holds the views of activity_video_call, a toolbar and the binding of an included content layout,
 * and creates bindings through ViewDataBinding with that layout. The concrete subclass fills both
 * fields through the protected constructor. The content's own views, such as its web view, are
 * reached through appBarContent.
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
 * Abstract binding for layout activity_video_call; its subclass fills the fields from the layout's views.
 */
public abstract class ToolbarHostBinding extends ViewDataBinding {
  @NonNull
  public final WebViewBinding appBarContent;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Arguments are stored as given: the included binding comes first, then the toolbar.
   */
  protected ToolbarHostBinding(Object _bindingComponent, View _root, int _localFieldCount, WebViewBinding appBarContent, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarContent = appBarContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the library's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the layout unattached, so the caller must add the root to a hierarchy.
    return ViewDataBinding.<ToolbarHostBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_video_call, null, false, component);
  }

  @NonNull
  public static ToolbarHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarHostBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_video_call, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarHostBinding bind(@NonNull View view) {
    // Assumes the view was inflated from activity_video_call; otherwise the cast fails.
    return (ToolbarHostBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.activity_video_call);
  }
}
