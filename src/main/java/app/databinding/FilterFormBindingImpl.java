/*
 * Builds the concrete form binding. A static table assigns nine view ids to array slots,
 * mapBindings fills that array from the inflated root, and the private constructor casts each slot
 * and hands it to the parent constructor. The layout has no bound variables, so the dirty-flag
 * methods only track whether the first rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class FilterFormBindingImpl extends FilterFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. Slot 0 is kept
     * for the root, which is why the values start at 1.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131361942, 1);
        viewsWithIds.put(2131364392, 2);
        viewsWithIds.put(2131362770, 3);
        viewsWithIds.put(2131364145, 4);
        viewsWithIds.put(2131364144, 5);
        viewsWithIds.put(2131364142, 6);
        viewsWithIds.put(2131362763, 7);
        viewsWithIds.put(2131362881, 8);
        viewsWithIds.put(2131362122, 9);
    }

    private long dirtyFlags = -1;

    public FilterFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots are needed: the root plus the nine ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private FilterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order does not follow the argument order: appBar takes slot 1 but revealCard
        // takes slot 9. Each cast must match the table entry whose value names that slot, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.google.android.material.circularreveal.cardview.CircularRevealCardView) bindings[9]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (android.widget.Spinner) bindings[6]
                , (android.widget.Spinner) bindings[5]
                , (android.widget.Spinner) bindings[4]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending. requestRebind schedules
            // executeBindings, which resets the value to zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
