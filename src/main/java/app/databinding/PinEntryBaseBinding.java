/*
 * Holds the views of a PIN entry screen as public final fields: an action button, an icon, a
 * PinEntryView input, hint and title text views and a MaterialToolbar. A subclass sets them once
 * through the protected constructor. The static inflate methods inflate the layout by id through
 * ViewDataBinding.inflateInternal, with no parent and unattached. The one-argument form uses the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import me.philio.pinentry.PinEntryView;

public abstract class PinEntryBaseBinding extends ViewDataBinding {
	public final MaterialButton actionButton;
	public final MaterialToolbar appBar;
	public final TextView hintView;
	public final ImageView iconView;
	public final PinEntryView inputView;
	public final TextView toolbar;
	public final TextView toolbarTitleView;

	/**
	 * Three parameters share the type TextView (toolbar, hintView, toolbarTitleView), so a swapped
	 * argument in a subclass's super call still compiles.
	 */
	protected PinEntryBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, ImageView iconView, TextView toolbar, PinEntryView inputView, MaterialToolbar appBar, TextView hintView, TextView toolbarTitleView) {
		super(bindingComponent, root, localFieldCount);
		this.actionButton = actionButton;
		this.iconView = iconView;
		this.toolbar = toolbar;
		this.inputView = inputView;
		this.appBar = appBar;
		this.hintView = hintView;
		this.toolbarTitleView = toolbarTitleView;
	}

	public static PinEntryBaseBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static PinEntryBaseBinding inflate(LayoutInflater inflater, Object component) {
		return (PinEntryBaseBinding)ViewDataBinding.inflateInternal(inflater, 2131558490, null, false, component);
	}
}
