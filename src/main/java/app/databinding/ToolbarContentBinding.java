/*
 * Binds a CoordinatorLayout screen to a toolbar found by id and to a nested binding for an
 * included layout, and passes both to ToolbarHostBinding. The nested binding is registered as
 * contained, and each state method forwards to it. executeBindings runs its pending bindings,
 * hasPendingBindings also reports its pending work, and invalidateAll invalidates it before
 * requesting a rebind of this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public class ToolbarContentBinding extends ToolbarHostBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final CoordinatorLayout coordinator;
    private long dirtyFlags;
    static {
        // There are three slots: 0 the root, 1 the included binding and 2 the toolbar. setIncludes
        // records that the view in slot 0 contains one include of the named layout, and that its
        // binding fills slot 1.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"content_open_links"}, new int[]{1}, new int[]{2131558629});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364392, 2);
    }

    public ToolbarContentBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewIdMap));
    }

    private ToolbarContentBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (WebViewBinding)bindings[1], (MaterialToolbar)bindings[2]);
        dirtyFlags = -1;
        // Registering the nested binding as contained routes its rebind requests through this
        // binding. That is why invalidateAll below can invalidate it and still schedule a single
        // rebind.
        setContainedBinding(appBarContent);
        this.coordinator = (CoordinatorLayout)bindings[0];
        this.coordinator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(appBarContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        appBarContent.invalidateAll();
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
