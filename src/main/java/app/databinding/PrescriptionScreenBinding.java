/*
 * Composes a screen from a toolbar and three included layouts, each with its own binding: a
 * prescription list, an empty-state item and an internet check. The static block tells mapBindings
 * which layouts are included under which parent and at which slot. The constructor registers the
 * three child bindings as contained. Lifecycle owner, invalidation, pending checks and execution
 * are all forwarded to the children, since this binding has no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.MaterialToolbar;

public class PrescriptionScreenBinding extends PrescriptionToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;
    private final NestedScrollView mboundView1;
    private long mDirtyFlags = -1L;

    public PrescriptionScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 the scroll view, 2 to 4 the included bindings and 5 the
        // toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children don't receive the owner through the parent, so each is given it explicitly.
        this.prescriptionListLayout.setLifecycleOwner(lifecycleOwner);
        this.noPrescriptionLayout.setLifecycleOwner(lifecycleOwner);
        this.internetCheckLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Own flags are cleared first; then each child runs only its pending work, in list,
        // empty-state, internet-check order.
        ViewDataBinding.executeBindingsOn(this.prescriptionListLayout);
        ViewDataBinding.executeBindingsOn(this.noPrescriptionLayout);
        ViewDataBinding.executeBindingsOn(this.internetCheckLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // pending work in any included layout counts as well
        if (this.prescriptionListLayout.hasPendingBindings()) {
            return true;
        } else if (this.noPrescriptionLayout.hasPendingBindings()) {
            return true;
        } else {
            return this.internetCheckLayout.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 8 is this binding's own full-rebind flag; the children are invalidated
            // separately right after.
            this.mDirtyFlags = 8L;
        }

        this.prescriptionListLayout.invalidateAll();
        this.noPrescriptionLayout.invalidateAll();
        this.internetCheckLayout.invalidateAll();
        this.requestRebind();
    }

    private PrescriptionScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 hold the child bindings that mapBindings created from sIncludes; the 3
        // is the local field count handed to ViewDataBinding.
        super(bindingComponent, root, 3, (ContentPrescriptionListBinding)bindings[2], (ImageTextItemBinding)bindings[3], (InternetCheckBinding)bindings[4], (MaterialToolbar)bindings[5]);
        // Registering the children as contained routes their rebind requests through this binding.
        // This is done before invalidateAll, so the child invalidations below take that route.
        this.setContainedBinding(this.prescriptionListLayout);
        this.setContainedBinding(this.noPrescriptionLayout);
        this.setContainedBinding(this.internetCheckLayout);
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NestedScrollView)bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Layouts included directly under slot 0, the root, land at slots 3 and 4; the content
        // list is included under slot 1, the scroll view, and lands at slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_no_prescription_found", "layout_internet_check"}, new int[]{3, 4}, new int[]{2131558738, 2131558733});
        sIncludes.setIncludes(1, new String[]{"content_prescription_list"}, new int[]{2}, new int[]{2131558635});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364392, 5);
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
