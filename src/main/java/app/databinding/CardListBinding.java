/*
 * Declares the handles of a screen with an included empty layout that has its own binding, two
 * cards, a button, a text link, a list and a toolbar. The static inflate overloads and bind all
 * resolve to one layout resource and return the concrete subclass built for it. Callers then read
 * the final fields directly.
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
 * Abstract binding for layout activity_category_conference_doctor; its subclass fills the fields from the layout's views.
 */
public abstract class CardListBinding extends ViewDataBinding {
  /**
   * Unlike the other fields, this one is a nested binding rather than a View, and its own views
   * are reached through it.
   */
  @NonNull
  public final NoDataFoundBinding emptyLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView firstCard;

  @NonNull
  public final com.google.android.material.button.MaterialButton generalDoctorsButton;

  @NonNull
  public final android.widget.TextView generalDoctorsLink;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView secondCard;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount, NoDataFoundBinding emptyLayout, com.google.android.material.card.MaterialCardView firstCard, com.google.android.material.button.MaterialButton generalDoctorsButton, android.widget.TextView generalDoctorsLink, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.card.MaterialCardView secondCard, com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.firstCard = firstCard;
    this.generalDoctorsButton = generalDoctorsButton;
    this.generalDoctorsLink = generalDoctorsLink;
    this.recyclerView = recyclerView;
    this.secondCard = secondCard;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the two-argument form, using the app-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardListBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_category_conference_doctor, null, false, component);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CardListBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.activity_category_conference_doctor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from this layout, using the default component.
   */
  public static CardListBinding bind(@NonNull View view) {
    return (CardListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.activity_category_conference_doctor);
  }
}
