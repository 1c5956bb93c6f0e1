/*
 * Binds a layout that has no variables. The constructor maps the root view tree into a seven-slot
 * array, hands slots 1 to 6 to the CardListBaseBinding constructor and keeps slot 0 as the
 * ConstraintLayout root. setVariable and onFieldChange both return false, and executeBindings only
 * clears the dirty flags, so the binding never writes to a view. Its flag word only records
 * whether a rebind has been requested since the last execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public class AppBarContentBinding extends CardListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AppBarContentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 sizes the array that mapBindings fills: index 0 for the root plus the six
        // indices registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private AppBarContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the CardListBaseBinding constructor, not the slot numbers.
        // For example, bindings[6], the view whose ID is registered last, becomes the second
        // argument as a CircularRevealCardView.
        super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (CircularRevealCardView)bindings[6], (LinearLayout)bindings[4], (MaterialCardView)bindings[5], (RecyclerView)bindings[3], (MaterialToolbar)bindings[2]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 with 1, so hasPendingBindings stays true until the first
        // executeBindings clears it.
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(2131361944, 1);
        sViewsWithIds.put(2131364392, 2);
        sViewsWithIds.put(2131364001, 3);
        sViewsWithIds.put(2131362666, 4);
        sViewsWithIds.put(2131362881, 5);
        sViewsWithIds.put(2131362120, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
