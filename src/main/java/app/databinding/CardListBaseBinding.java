/*
 * Exposes the app bar, reveal card, content layout, header card, RecyclerView and toolbar of a
 * card-list layout as public final fields. The protected constructor sets each one once from views
 * a subclass supplies. The static inflate methods build an instance by inflating that layout by id
 * through ViewDataBinding.inflateInternal, with no parent and unattached. The one-argument form
 * passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public abstract class CardListBaseBinding extends ViewDataBinding {
	public final AppBarLayout appBar;
	public final CircularRevealCardView revealCard;
	public final LinearLayout contentLayout;
	public final MaterialCardView headerCard;
	public final RecyclerView recyclerView;
	public final MaterialToolbar toolbar;

	protected CardListBaseBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CircularRevealCardView revealCard, LinearLayout contentLayout, MaterialCardView headerCard, RecyclerView recyclerView, MaterialToolbar toolbar) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.revealCard = revealCard;
		this.contentLayout = contentLayout;
		this.headerCard = headerCard;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	public static CardListBaseBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Because nothing is attached, the caller must add getRoot() to a container itself.
	 */
	public static CardListBaseBinding inflate(LayoutInflater inflater, Object component) {
		return (CardListBaseBinding)ViewDataBinding.inflateInternal(inflater, 2131558466, null, false, component);
	}
}
