/*
 * Abstract base for a list-row layout with an ImageView, a title TextView and one bindable
 * variable of the Attach type. The view fields are final and set by the protected constructor. The
 * variable lives in a protected field that getAttach returns, while storing it and triggering any
 * rebind is left to the subclass's setAttach. The inflate overloads and bind resolve the row
 * layout through the library helpers and cast the result to this type.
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
 * Abstract binding for layout attach_report_row_list; its subclass fills the fields from the layout's views.
 */
public abstract class ItemAttachBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView title;

  @androidx.databinding.Bindable
  protected com.dornedex.daktarbhai.model.attach_reports.Attach attach;

  /**
   * Abstract because the concrete binding decides how a new value marks itself dirty and which
   * views it updates; null is accepted.
   */
  public abstract void setAttach(@androidx.annotation.Nullable com.dornedex.daktarbhai.model.attach_reports.Attach attach);

  @androidx.annotation.Nullable
  public com.dornedex.daktarbhai.model.attach_reports.Attach getAttach() {
    return attach;
  }

  protected ItemAttachBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.title = title;
  }

  @NonNull
  public static ItemAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAttachBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, the XML layout params of the row's root are dropped; the three-argument
    // overload with a parent keeps them.
    return ViewDataBinding.<ItemAttachBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.attach_report_row_list, null, false, component);
  }

  @NonNull
  public static ItemAttachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemAttachBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.attach_report_row_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAttachBinding bind(@NonNull View view) {
    return (ItemAttachBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.attach_report_row_list);
  }
}
