/*
 * Binds a layout whose only mapped view is its root card. The id table is null, so mapBindings
 * fills a single slot, which the constructor passes up as the card. There are no variables or
 * observed fields, so the dirty flag only records that the first rebind requested by invalidateAll
 * has not run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class MaterialCardBinding2 extends MaterialCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no child view is looked up by id; only slot 0, the root, is filled.
     */
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1;

    public MaterialCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private MaterialCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[0]
        );
        // Clears the tag that mapBindings used to find the root card.
        this.card.setTag(null);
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
            dirtyFlags = 0;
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
