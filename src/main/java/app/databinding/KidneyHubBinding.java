/*
 * Declares the typed view handles for the kidney_content_list layout and the static ways to create
 * a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout, and bind attaches to a view that is already inflated. In both cases the library returns
 * the concrete subclass, which fills the final fields through the protected constructor. The
 * fields are final and set once, so a binding's views never change after it is built.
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
 * Abstract binding for layout kidney_content_list; its subclass fills the fields from the layout's views.
 */
public abstract class KidneyHubBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton backButton;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView historyList;

  /**
   * This is the binding of the included internet-check layout, not a plain view. The subclass
   * registers it as a contained binding so it rebinds together with this one.
   */
  @NonNull
  public final InternetCheckBinding internetCheckBinding;

  @NonNull
  public final android.widget.TextView oldPriceTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultList;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView summaryCard;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments follow the field order,
   * so a subclass that passes them in another order puts views in the wrong fields.
   */
  protected KidneyHubBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton backButton, android.widget.LinearLayout contentLayout, androidx.recyclerview.widget.RecyclerView historyList, InternetCheckBinding internetCheckBinding, android.widget.TextView oldPriceTv, androidx.recyclerview.widget.RecyclerView resultList, android.widget.TextView subtitleText, com.google.android.material.card.MaterialCardView summaryCard, android.widget.TextView titleText, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.historyList = historyList;
    this.internetCheckBinding = internetCheckBinding;
    this.oldPriceTv = oldPriceTv;
    this.resultList = resultList;
    this.subtitleText = subtitleText;
    this.summaryCard = summaryCard;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static KidneyHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component, so a custom DataBindingComponent has to go through the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KidneyHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and attachToRoot is false. The returned root is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<KidneyHubBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.kidney_content_list, null, false, component);
  }

  @NonNull
  public static KidneyHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies the layout params. With attachToRoot true the views are also
    // added to it.
    return ViewDataBinding.<KidneyHubBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.kidney_content_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static KidneyHubBinding bind(@NonNull View view) {
    // This is not annotated @NonNull, and the cast assumes the view was inflated from
    // kidney_content_list.
    return (KidneyHubBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.kidney_content_list);
  }
}
