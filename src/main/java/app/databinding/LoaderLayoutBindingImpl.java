/*
 * Resolves the loader views. Two ids map to slots 1 and 2, and mapBindings fills a three-slot
 * array whose slot 0 is the card at the root. The constructor casts the slots into the parent's
 * fields. No variables are bound, so executeBindings only clears the pending flag set by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public class LoaderLayoutBindingImpl extends LoaderLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final MaterialCardView cardView;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363543, 1);
        viewsWithIds.put(2131363542, 2);
    }

    private long dirtyFlags = -1;

    public LoaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private LoaderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // progressBar comes from slot 2 and messageText from slot 1, the reverse of the argument
        // order, to match the values in the id table.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Stores this binding on the root view. invalidateAll then marks the first rebind as
        // pending and requests it.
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
