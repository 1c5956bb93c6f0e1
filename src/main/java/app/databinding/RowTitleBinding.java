/*
 * Binds a row layout to SimpleRowBinding's two views: the LinearLayout root in slot 0 and one
 * TextView found by id in slot 1. Nothing is bound from data, setVariable rejects every variable,
 * and a rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowTitleBinding extends SimpleRowBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364817, 1);
    }

    public RowTitleBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includes, viewIdMap));
    }

    private RowTitleBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The root is not kept in a private field here. It reaches SimpleRowBinding as root and is
        // read back through that field below.
        super(component, view, 0, (LinearLayout)bindings[0], (TextView)bindings[1]);
        dirtyFlags = -1;
        this.root.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns
        // true until that rebind runs.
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
