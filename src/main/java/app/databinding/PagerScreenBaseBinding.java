/*
 * Holds the RecyclerView, floating action button, empty-state text view and ViewPager2 of a pager
 * screen as public final fields, which a subclass sets once through the protected constructor. The
 * static inflate methods inflate the layout by id through ViewDataBinding.inflateInternal,
 * unattached and with no parent. The one-argument form uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PagerScreenBaseBinding extends ViewDataBinding {
	public final TextView emptyView;
	public final FloatingActionButton fabButton;
	public final RecyclerView recyclerView;
	public final ViewPager2 viewPager;

	/**
	 * Parameter order differs from field declaration order, and subclasses must follow this
	 * signature.
	 */
	protected PagerScreenBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, FloatingActionButton fabButton, TextView emptyView, ViewPager2 viewPager) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.fabButton = fabButton;
		this.emptyView = emptyView;
		this.viewPager = viewPager;
	}

	public static PagerScreenBaseBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static PagerScreenBaseBinding inflate(LayoutInflater inflater, Object component) {
		return (PagerScreenBaseBinding)ViewDataBinding.inflateInternal(inflater, 2131558434, null, false, component);
	}
}
