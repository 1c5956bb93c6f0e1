/*
 * Abstract binding for a menu layout with eight cards, buttons, icons, progress bars and text
 * views, plus two variables: a Glide RequestListener for Drawables and an image URL string. The
 * constructor hands over the view fields once. The two variables are protected so that
 * ServiceMenuBindingImpl can read them when it executes bindings, where they feed the image load
 * into thumbnailImage. Callers change the variables through the abstract setters, which also
 * schedule that load.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.bumptech.glide.request.RequestListener;

public abstract class ServiceMenuBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView thirdCard;
    public final MaterialCardView fourthCard;
    public final MaterialCardView fifthCard;
    public final MaterialCardView sixthCard;
    public final MaterialCardView seventhCard;
    public final MaterialCardView eighthCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView topIcon;
    public final ImageView bottomIcon;
    public final LinearLayout topLayout;
    public final ProgressBar progressBar;
    public final MaterialCardView featuredCard;
    public final TextView featuredText;
    public final LinearLayout featuredLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout bottomLeftLayout;
    public final LinearLayout bottomRightLayout;
    public final ConstraintLayout rootConstraint;
    public final LinearLayout actionLayout;
    public final LinearLayout statusLayout;
    public final ImageView thumbnailImage;
    public final ProgressBar loadingBar;
    public final TextView captionText;
    public final LinearLayout detailLayout;
    public final LinearLayout extraLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    /**
     * Listener for the thumbnail image load. It may be null, and the implementation passes
     * whatever is stored straight to the image adapter.
     */
    protected RequestListener<android.graphics.drawable.Drawable> menuItem;
    /**
     * URL for the thumbnail, read together with menuItem, so a change to either one reloads the
     * image.
     */
    protected String imageUrl;

    /**
     * The subclass call fixes the argument order. Same-typed neighbours are common here (eight
     * MaterialCardViews in a row, four ImageViews, several LinearLayouts), so a swapped argument
     * compiles but binds the wrong view.
     */
    protected ServiceMenuBinding(Object root, View rootView, int hw, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView thirdCard, MaterialCardView fourthCard, MaterialCardView fifthCard, MaterialCardView sixthCard, MaterialCardView seventhCard, MaterialCardView eighthCard, TextView titleText, TextView subtitleText, ImageView leftIcon, ImageView rightIcon, ImageView topIcon, ImageView bottomIcon, LinearLayout topLayout, ProgressBar progressBar, MaterialCardView featuredCard, TextView featuredText, LinearLayout featuredLayout, ConstraintLayout contentLayout, LinearLayout bottomLeftLayout, LinearLayout bottomRightLayout, ConstraintLayout rootConstraint, LinearLayout actionLayout, LinearLayout statusLayout, ImageView thumbnailImage, ProgressBar loadingBar, TextView captionText, LinearLayout detailLayout, LinearLayout extraLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
        super(root, rootView, hw);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.sixthCard = sixthCard;
        this.seventhCard = seventhCard;
        this.eighthCard = eighthCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.topLayout = topLayout;
        this.progressBar = progressBar;
        this.featuredCard = featuredCard;
        this.featuredText = featuredText;
        this.featuredLayout = featuredLayout;
        this.contentLayout = contentLayout;
        this.bottomLeftLayout = bottomLeftLayout;
        this.bottomRightLayout = bottomRightLayout;
        this.rootConstraint = rootConstraint;
        this.actionLayout = actionLayout;
        this.statusLayout = statusLayout;
        this.thumbnailImage = thumbnailImage;
        this.loadingBar = loadingBar;
        this.captionText = captionText;
        this.detailLayout = detailLayout;
        this.extraLayout = extraLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    /**
     * Implementations store the listener, mark it dirty and schedule a rebind;
     * ServiceMenuBindingImpl uses dirty bit 1.
     */
    public abstract void setMenuItem(RequestListener<android.graphics.drawable.Drawable> level);

    /**
     * As with setMenuItem, the value reaches the view only on the next executeBindings;
     * ServiceMenuBindingImpl uses dirty bit 2.
     */
    public abstract void setImageUrl(String level);

}
