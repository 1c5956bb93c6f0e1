/*
 * Declares typed view references for a form screen and static factories that inflate its layout.
 * The screen has a toolbar inside an app bar, two cards, two text inputs and three spinners. A
 * concrete subclass finds these views in the inflated tree and passes them to the protected
 * constructor, which stores each one in a final public field. Callers call inflate and then read
 * the fields directly, because the layout declares no bound variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public abstract class FilterFormBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final CircularRevealCardView revealCard;
    public final EditText firstInput;
    public final EditText secondInput;
    public final MaterialCardView card;
    public final Spinner firstSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;
    public final MaterialToolbar toolbar;

    /**
     * localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed-field
     * listeners from it. The shown subclass passes zero.
     */
    protected FilterFormBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                AppBarLayout appBar,
                                CircularRevealCardView revealCard,
                                EditText firstInput,
                                EditText secondInput,
                                MaterialCardView card,
                                Spinner firstSpinner,
                                Spinner secondSpinner,
                                Spinner thirdSpinner,
                                MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.revealCard = revealCard;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.card = card;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default binding component from DataBindingUtil.getDefaultComponent() when the caller has none.
     */
    public static FilterFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attachToParent, so the caller must add the returned root
     * to a container itself. inflateInternal chooses the concrete binding class for the given
     * layout argument.
     */
    public static FilterFormBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return inflateInternal(inflater,
                2131558462, null, false, bindingComponent);
    }
}
