/*
 * Base binding for content_open_links with one view, a WebView, set once by the subclass through
 * the protected constructor. The inflate and bind methods pass a fixed layout value to
 * ViewDataBinding, which returns the matching subclass.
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
 * Abstract binding for layout content_open_links; its subclass fills the fields from the layout's views.
 */
public abstract class WebViewBinding extends ViewDataBinding {
  /**
   * The layout's only tracked view. Loading content and settings are left to the code that holds
   * the binding.
   */
  @NonNull
  public final android.webkit.WebView webView;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same literal appears in all three calls and must stay identical in each.
    return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, 2131558629, null, false, component);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, 2131558629, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WebViewBinding bind(@NonNull View view) {
    // The cast succeeds only when the view was inflated from the same layout.
    return (WebViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558629);
  }
}
