/*
 * Abstract binding holder for a layout that combines a toolbar, a search input, a list, a progress
 * bar, text and image views, a card and two nested bindings for included layouts. A generated
 * subclass maps the inflated views and passes them to the protected constructor, which stores each
 * one once in a final field. The static inflate overloads create an instance from a layout
 * resource through inflateInternal, with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ListScreenBinding2 extends ViewDataBinding {

  public final MaterialButton actionButton;

  public final MaterialCardView cardView;

  /**
   * internetCheck and noDataFound are bindings of included layouts, so their views are reached
   * through them rather than directly.
   */
  public final InternetCheckBinding internetCheck;

  public final ImageView iconImage;

  public final LinearLayout contentLayout;

  public final NoDataFoundBinding noDataFound;

  public final ProgressBar progressBar;

  public final EditText searchInput;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Parameter order differs from field order, so arguments must be passed by position to match
   * this list, not the declarations.
   */
  protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ImageView iconImage, EditText searchInput,
      MaterialCardView cardView, NoDataFoundBinding noDataFound,
      InternetCheckBinding internetCheck,
      LinearLayout contentLayout, ProgressBar progressBar, TextView emptyText,
      RecyclerView recyclerView, MaterialToolbar toolbar, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.searchInput = searchInput;
    this.cardView = cardView;
    this.noDataFound = noDataFound;
    this.internetCheck = internetCheck;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent() when the caller supplies none.
   */
  public static ListScreenBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListScreenBinding2 inflate(LayoutInflater inflater,
      Object component) {
    // The integer is the layout resource. A null parent and false attach leave the root detached
    // for the caller to add.
    return inflateInternal(inflater, 2131558511, null, false, component);
  }
}
