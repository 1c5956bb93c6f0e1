/*
 * Holds the views of a details screen as public final fields for callers to read and write
 * directly: an app bar, toolbar, title, caption, total value view, two buttons and eighteen detail
 * text views. A subclass passes the views in through the protected constructor, which stores each
 * under the field of the same name. The static inflate methods inflate the layout by id through
 * ViewDataBinding.inflateInternal, with no parent and unattached, then cast the result to this
 * type. The one-argument form uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class DetailsBaseBinding extends ViewDataBinding {
	public final AppBarLayout appBar;
	public final TextView totalValueView;
	public final Button actionButton;
	public final MaterialButton primaryButton;
	/**
	 * The number in each detailText name does not match the binding slot DetailsBinding takes it
	 * from. For instance, detailText1 comes from slot 12.
	 */
	public final TextView detailText1;
	public final TextView detailText2;
	public final TextView detailText3;
	public final TextView detailText4;
	public final TextView detailText5;
	public final TextView detailText6;
	public final TextView detailText7;
	public final TextView detailText8;
	public final TextView detailText9;
	public final TextView detailText10;
	public final TextView detailText11;
	public final TextView detailText12;
	public final TextView detailText13;
	public final TextView detailText14;
	public final TextView detailText15;
	public final TextView detailText16;
	public final TextView detailText17;
	public final TextView detailText18;
	public final MaterialToolbar toolbar;
	public final TextView toolbarTitleView;
	public final TextView captionView;

	/**
	 * Most of these parameters share the type TextView. Reordering or inserting one here still
	 * compiles, but DetailsBinding's positional super call would then hand views to the wrong
	 * fields without any error, so both must change together.
	 */
	protected DetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, TextView totalValueView, Button actionButton, MaterialButton primaryButton, TextView detailText1, TextView detailText2, TextView detailText3, TextView detailText4, TextView detailText5, TextView detailText6, TextView detailText7, TextView detailText8, TextView detailText9, TextView detailText10, TextView detailText11, TextView detailText12, TextView detailText13, TextView detailText14, TextView detailText15, TextView detailText16, TextView detailText17, TextView detailText18, MaterialToolbar toolbar, TextView toolbarTitleView, TextView captionView) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.totalValueView = totalValueView;
		this.actionButton = actionButton;
		this.primaryButton = primaryButton;
		this.detailText1 = detailText1;
		this.detailText2 = detailText2;
		this.detailText3 = detailText3;
		this.detailText4 = detailText4;
		this.detailText5 = detailText5;
		this.detailText6 = detailText6;
		this.detailText7 = detailText7;
		this.detailText8 = detailText8;
		this.detailText9 = detailText9;
		this.detailText10 = detailText10;
		this.detailText11 = detailText11;
		this.detailText12 = detailText12;
		this.detailText13 = detailText13;
		this.detailText14 = detailText14;
		this.detailText15 = detailText15;
		this.detailText16 = detailText16;
		this.detailText17 = detailText17;
		this.detailText18 = detailText18;
		this.toolbar = toolbar;
		this.toolbarTitleView = toolbarTitleView;
		this.captionView = captionView;
	}

	public static DetailsBaseBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static DetailsBaseBinding inflate(LayoutInflater inflater, Object component) {
		return (DetailsBaseBinding)ViewDataBinding.inflateInternal(inflater, 2131558465, null, false, component);
	}
}
