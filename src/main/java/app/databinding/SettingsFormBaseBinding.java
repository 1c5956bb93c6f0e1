/*
 * Holds the views of a settings form as public final fields, which a subclass sets once through
 * the protected constructor. They are an app bar, toolbar, reveal card, detail card, scroll
 * container, content and footer layouts, two labels, two switches, two toggle groups, four text
 * inputs and nine buttons. The static inflate methods inflate the layout by id through
 * ViewDataBinding.inflateInternal, with no parent and unattached, then cast the result to this
 * type. The one-argument form passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SettingsFormBaseBinding extends ViewDataBinding {
	public final AppBarLayout appBar;
	public final CircularRevealCardView revealCard;
	public final LinearLayout contentLayout;
	public final SwitchCompat switchOne;
	public final SwitchCompat switchTwo;
	public final MaterialButton confirmButton;
	public final MaterialCardView detailCard;
	public final TextView labelOne;
	public final TextView labelTwo;
	public final MaterialButton primaryButton;
	public final TextInputEditText inputFieldOne;
	public final MaterialButton buttonOne;
	public final TextInputEditText inputFieldTwo;
	public final NestedScrollView scrollContainer;
	public final MaterialButton cancelButton;
	public final MaterialButton buttonTwo;
	public final MaterialButton buttonThree;
	public final MaterialButton buttonFour;
	public final TextInputEditText inputFieldThree;
	public final MaterialButton buttonFive;
	public final MaterialButtonToggleGroup toggleGroupOne;
	public final MaterialButtonToggleGroup toggleGroupTwo;
	public final MaterialToolbar toolbar;
	public final LinearLayout footerLayout;
	public final TextInputEditText inputFieldFour;
	public final MaterialButton buttonSix;

	/**
	 * Constructor parameters run in a different order from the field declarations. Nine of them
	 * share the type MaterialButton and four share TextInputEditText, so a subclass's positional
	 * super call can swap views of one type without a compile error. SettingsFormBinding must be
	 * updated with any change here.
	 */
	protected SettingsFormBaseBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CircularRevealCardView revealCard, LinearLayout contentLayout, SwitchCompat switchOne, SwitchCompat switchTwo, MaterialButton confirmButton, MaterialCardView detailCard, TextView labelOne, TextView labelTwo, MaterialButton primaryButton, TextInputEditText inputFieldOne, MaterialButton buttonOne, TextInputEditText inputFieldTwo, NestedScrollView scrollContainer, MaterialButton cancelButton, MaterialButton buttonTwo, MaterialButton buttonThree, MaterialButton buttonFour, TextInputEditText inputFieldThree, MaterialButton buttonFive, MaterialButtonToggleGroup toggleGroupOne, MaterialButtonToggleGroup toggleGroupTwo, MaterialToolbar toolbar, LinearLayout footerLayout, TextInputEditText inputFieldFour, MaterialButton buttonSix) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.revealCard = revealCard;
		this.contentLayout = contentLayout;
		this.switchOne = switchOne;
		this.switchTwo = switchTwo;
		this.confirmButton = confirmButton;
		this.detailCard = detailCard;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.primaryButton = primaryButton;
		this.inputFieldOne = inputFieldOne;
		this.buttonOne = buttonOne;
		this.inputFieldTwo = inputFieldTwo;
		this.scrollContainer = scrollContainer;
		this.cancelButton = cancelButton;
		this.buttonTwo = buttonTwo;
		this.buttonThree = buttonThree;
		this.buttonFour = buttonFour;
		this.inputFieldThree = inputFieldThree;
		this.buttonFive = buttonFive;
		this.toggleGroupOne = toggleGroupOne;
		this.toggleGroupTwo = toggleGroupTwo;
		this.toolbar = toolbar;
		this.footerLayout = footerLayout;
		this.inputFieldFour = inputFieldFour;
		this.buttonSix = buttonSix;
	}

	/**
	 * The default component is looked up at call time, so a component set later through
	 * DataBindingUtil is picked up.
	 */
	public static SettingsFormBaseBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The returned binding's root is not attached, so the caller places getRoot() in its own
	 * container.
	 */
	public static SettingsFormBaseBinding inflate(LayoutInflater inflater, Object component) {
		return (SettingsFormBaseBinding)ViewDataBinding.inflateInternal(inflater, 2131558464, null, false, component);
	}
}
