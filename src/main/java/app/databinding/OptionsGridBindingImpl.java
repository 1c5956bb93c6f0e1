/*
 * Builds the options grid binding. A static table assigns ten view ids to slots 1 to 10,
 * mapBindings fills an eleven-slot array from the root, and the private constructor casts each
 * slot to the parent's parameter type. Slot 0, the root LinearLayout, is kept privately. With no
 * variables, invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class OptionsGridBindingImpl extends OptionsGridBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131364392, 1);
        viewsWithIds.put(2131364021, 2);
        viewsWithIds.put(2131362231, 3);
        viewsWithIds.put(2131362237, 4);
        viewsWithIds.put(2131362228, 5);
        viewsWithIds.put(2131364022, 6);
        viewsWithIds.put(2131362235, 7);
        viewsWithIds.put(2131362247, 8);
        viewsWithIds.put(2131362240, 9);
        viewsWithIds.put(2131362223, 10);
    }

    private long dirtyFlags = -1;

    public OptionsGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private OptionsGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card arguments come from slots 10, 5, 3, 7, 4, 9 and 8, so optionCard1 is the view
        // whose id maps to 10. Change the table and these casts together, or views land in the
        // wrong fields.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[10]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[7]
                , (com.google.android.material.card.MaterialCardView) bindings[4]
                , (com.google.android.material.card.MaterialCardView) bindings[9]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it. A
     * check during a rebind therefore sees either the pending value or the cleared value.
     */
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
