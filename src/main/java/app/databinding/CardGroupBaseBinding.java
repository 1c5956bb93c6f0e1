/*
 * Keeps the three cards and the toolbar of a card-group layout in public final fields, which a
 * subclass fills once through the protected constructor. The static inflate methods inflate that
 * layout by id with no parent and without attaching it, then cast the binding that comes back to
 * this type. The one-argument form uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public abstract class CardGroupBaseBinding extends ViewDataBinding {
	public final MaterialCardView firstCard;
	public final MaterialCardView secondCard;
	public final MaterialCardView thirdCard;
	public final MaterialToolbar toolbar;

	protected CardGroupBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView thirdCard, MaterialToolbar toolbar) {
		super(bindingComponent, root, localFieldCount);
		this.firstCard = firstCard;
		this.secondCard = secondCard;
		this.thirdCard = thirdCard;
		this.toolbar = toolbar;
	}

	public static CardGroupBaseBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static CardGroupBaseBinding inflate(LayoutInflater inflater, Object component) {
		return (CardGroupBaseBinding)ViewDataBinding.inflateInternal(inflater, 2131558500, null, false, component);
	}
}
