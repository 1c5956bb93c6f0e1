/*
 * Implements ListToolbarBinding for a layout with an app bar, a toolbar and a RecyclerView, and no
 * variables. The static block maps three view IDs to slots 1 to 3. The constructor casts those
 * slots into the base fields and keeps slot 0 as the ConstraintLayout root. The flag word only
 * tracks whether a rebind was requested; executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class ListScreenBindingImpl extends ListToolbarBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsById = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ListScreenBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, includes, viewsById));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private ListScreenBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 becomes appBar, slot 3 recyclerView and slot 2 toolbar. The first two registered
        // IDs are the same ones AppBarContentBinding maps to its app bar and toolbar.
        super(component, root, 0, (AppBarLayout)bindings[1], (RecyclerView)bindings[3], (MaterialToolbar)bindings[2]);

        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsById.put(2131361944, 1);
        viewsById.put(2131364392, 2);
        viewsById.put(2131363778, 3);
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
