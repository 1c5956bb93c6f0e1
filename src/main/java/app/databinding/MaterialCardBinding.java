/*
 * Abstract base whose only view reference is the MaterialCardView a subclass passes in; it adds no
 * behaviour beyond ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardBinding extends ViewDataBinding {
    public final MaterialCardView card;
    protected MaterialCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
    }
}
