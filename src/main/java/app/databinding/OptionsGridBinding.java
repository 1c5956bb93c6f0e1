/*
 * Declares typed references to seven option cards split across two linear layouts under a toolbar,
 * plus factories that inflate the grid layout. A subclass locates the ten views, and the protected
 * constructor stores each one in a final field. No bound variables are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public abstract class OptionsGridBinding extends ViewDataBinding {

    /**
     * The numbers in these card names follow the constructor's parameter order, not the array
     * slots the subclass reads them from.
     */
    public final MaterialCardView optionCard1;
    public final MaterialCardView optionCard2;
    public final MaterialCardView optionCard3;
    public final MaterialCardView optionCard4;
    public final MaterialCardView optionCard5;
    public final MaterialCardView optionCard6;
    public final MaterialCardView optionCard7;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final MaterialToolbar toolbar;

    protected OptionsGridBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 MaterialCardView optionCard1,
                                 MaterialCardView optionCard2,
                                 MaterialCardView optionCard3,
                                 MaterialCardView optionCard4,
                                 MaterialCardView optionCard5,
                                 MaterialCardView optionCard6,
                                 MaterialCardView optionCard7,
                                 LinearLayout topLayout,
                                 LinearLayout bottomLayout,
                                 MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.optionCard1 = optionCard1;
        this.optionCard2 = optionCard2;
        this.optionCard3 = optionCard3;
        this.optionCard4 = optionCard4;
        this.optionCard5 = optionCard5;
        this.optionCard6 = optionCard6;
        this.optionCard7 = optionCard7;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default binding component from DataBindingUtil.getDefaultComponent() when the caller has none.
     */
    public static OptionsGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToParent false. Layout params from a parent are
     * therefore not applied, and the caller must add the root to a view hierarchy.
     */
    public static OptionsGridBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return inflateInternal(inflater,
                2131558484, null, false, bindingComponent);
    }
}
