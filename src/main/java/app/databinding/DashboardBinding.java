/*
 * Abstract binding holder for a large layout of 62 view references: seventeen cards, seven rows,
 * nine icons, many text views, a list, a scroll view, a refresh container, a switch and a progress
 * bar. Each is a public final field assigned exactly once by the protected constructor, which a
 * generated subclass calls after mapping the inflated tree. Nothing here inflates a layout or
 * binds data. Field declaration order and constructor parameter order differ, so any change must
 * be made by name in both places.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

public abstract class DashboardBinding extends ViewDataBinding {

  /**
   * This is one of seventeen card fields. The fields are declared in alphabetical order, but the
   * constructor takes cardOne through cardSeventeen in numeric order, so match them by name, not
   * by position.
   */
  public final MaterialCardView cardEight;

  public final MaterialCardView cardEleven;

  public final MaterialCardView cardFifteen;

  public final MaterialCardView cardFive;

  public final MaterialCardView cardFour;

  public final MaterialCardView cardFourteen;

  public final MaterialCardView cardNine;

  public final MaterialCardView cardOne;

  public final MaterialCardView cardSeven;

  public final MaterialCardView cardSeventeen;

  public final MaterialCardView cardSix;

  public final MaterialCardView cardSixteen;

  public final MaterialCardView cardTen;

  public final MaterialCardView cardThirteen;

  public final MaterialCardView cardThree;

  public final MaterialCardView cardTwelve;

  public final MaterialCardView cardTwo;

  /**
   * The first view parameter of the constructor, ahead of headerLayout and the text views.
   */
  public final ConstraintLayout rootLayout;

  public final RecyclerView itemsList;

  public final SwipeRefreshLayout refreshLayout;

  public final LinearLayout emptyLayout;

  public final ImageView avatarImage;

  public final LinearLayout chipsLayout;

  public final LinearLayout headerLayout;

  public final LinearLayout actionsLayout;

  public final SwitchCompat enableSwitch;

  /**
   * Passed between cardEleven and cardTwelve in the constructor, so it splits the run of card
   * parameters in two.
   */
  public final ConstraintLayout footerLayout;

  public final TextView footerText;

  public final TextView nameText;

  public final NestedScrollView scrollView;

  /**
   * Passed right after cardSeventeen, before actionsLayout, avatarImage and chipsLayout.
   */
  public final ConstraintLayout bottomLayout;

  public final TextView titleText;

  public final TextView totalText;

  /**
   * The seven row layouts are passed as one run, rowOne to rowSeven, after the icons and before
   * loadingBar.
   */
  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final LinearLayout rowFive;

  public final LinearLayout rowSix;

  public final LinearLayout rowSeven;

  /**
   * The icon fields are declared out of sequence, but the constructor takes iconOne through
   * iconNine in order, right after chipsLayout.
   */
  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconSix;

  public final ImageView iconSeven;

  public final ImageView iconNine;

  public final TextView dateText;

  public final TextView detailText;

  public final ImageView iconFour;

  public final TextView timeText;

  public final ImageView iconFive;

  public final ImageView iconEight;

  public final TextView helpText;

  public final TextView countText;

  public final TextView statusText;

  public final TextView phoneText;

  public final TextView addressText;

  public final TextView emailText;

  public final TextView noticeText;

  public final ProgressBar loadingBar;

  public final TextView noteText;

  public final TextView amountText;

  public final ImageView iconOne;

  /**
   * A subclass must pass all 62 views in exactly this order. Two adjacent parameters of the same
   * type, such as the text views or cards, can be swapped without any compile error, so check
   * positions by name.
   */
  protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout headerLayout, TextView titleText, TextView nameText,
      TextView dateText, TextView timeText, TextView statusText, TextView countText,
      TextView detailText, TextView addressText, TextView phoneText, TextView emailText,
      TextView noteText, TextView amountText, TextView totalText, MaterialCardView cardOne,
      MaterialCardView cardTwo, MaterialCardView cardThree, MaterialCardView cardFour,
      MaterialCardView cardFive, MaterialCardView cardSix, MaterialCardView cardSeven,
      MaterialCardView cardEight, MaterialCardView cardNine, MaterialCardView cardTen,
      MaterialCardView cardEleven, ConstraintLayout footerLayout, MaterialCardView cardTwelve,
      MaterialCardView cardThirteen, MaterialCardView cardFourteen, MaterialCardView cardFifteen,
      MaterialCardView cardSixteen, MaterialCardView cardSeventeen, ConstraintLayout bottomLayout,
      LinearLayout actionsLayout, ImageView avatarImage, LinearLayout chipsLayout,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight,
      ImageView iconNine, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree,
      LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven,
      ProgressBar loadingBar, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout,
      SwitchCompat enableSwitch, TextView footerText, TextView helpText, TextView noticeText,
      RecyclerView itemsList, LinearLayout emptyLayout) {
    // The superclass receives the component, root and local field count; the view assignments that
    // follow only copy the references.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.countText = countText;
    this.detailText = detailText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.noteText = noteText;
    this.amountText = amountText;
    this.totalText = totalText;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.cardSix = cardSix;
    this.cardSeven = cardSeven;
    this.cardEight = cardEight;
    this.cardNine = cardNine;
    this.cardTen = cardTen;
    this.cardEleven = cardEleven;
    this.footerLayout = footerLayout;
    this.cardTwelve = cardTwelve;
    this.cardThirteen = cardThirteen;
    this.cardFourteen = cardFourteen;
    this.cardFifteen = cardFifteen;
    this.cardSixteen = cardSixteen;
    this.cardSeventeen = cardSeventeen;
    this.bottomLayout = bottomLayout;
    this.actionsLayout = actionsLayout;
    this.avatarImage = avatarImage;
    this.chipsLayout = chipsLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.enableSwitch = enableSwitch;
    this.footerText = footerText;
    this.helpText = helpText;
    this.noticeText = noticeText;
    this.itemsList = itemsList;
    this.emptyLayout = emptyLayout;
  }
}
