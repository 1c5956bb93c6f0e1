/*
 * Binds a layout with a LinearLayout root to two LinearLayouts and two RecyclerViews found by id,
 * and passes them to DualListBinding. The root is kept here only so its tag can be cleared. With
 * no variables and no observed fields, executeBindings only clears dirtyFlags. The constructor
 * requests the first rebind through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListContentBinding extends DualListBinding {
    /**
     * There are no included layouts, so every slot mapBindings fills is a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363526, 1);
        viewIdMap.put(2131364030, 2);
        viewIdMap.put(2131363531, 3);
        viewIdMap.put(2131364031, 4);
    }

    public ListContentBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewIdMap));
    }

    private ListContentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The argument order puts the two layouts (slots 1 and 3) before the two lists (slots 2
        // and 4), not the slots in numeric order.
        super(component, view, 0, (LinearLayout)bindings[1], (LinearLayout)bindings[3], (RecyclerView)bindings[2], (RecyclerView)bindings[4]);
        dirtyFlags = -1;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
