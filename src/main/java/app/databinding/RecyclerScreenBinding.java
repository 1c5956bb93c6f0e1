/*
 * Gives typed access to a list screen's retry button, card, RecyclerView, progress bar and
 * toolbar, plus two nested bindings, and inflates that screen. includedHeader and internetCheck
 * are bindings rather than views, so their own fields reach the views inside each included layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    public final MaterialButton retryButton;

    public final MaterialCardView contentCard;

    public final RecyclerView recyclerView;

    public final IncludedHeaderBinding includedHeader;

    public final InternetCheckBinding internetCheck;

    public final ProgressBar progressBar;

    public final MaterialToolbar toolbar;

    /**
     * The nested bindings arrive already built, and this constructor only stores them next to the
     * views.
     */
    protected RecyclerScreenBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton retryButton, MaterialCardView contentCard, RecyclerView recyclerView, IncludedHeaderBinding includedHeader, InternetCheckBinding internetCheck, ProgressBar progressBar, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.contentCard = contentCard;
        this.recyclerView = recyclerView;
        this.includedHeader = includedHeader;
        this.internetCheck = internetCheck;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false for attaching, which leaves the root detached, and casts
        // the result to this class.
        return (RecyclerScreenBinding) ViewDataBinding.inflateInternal(inflater, 2131558508, null, false, bindingComponent);
    }
}
