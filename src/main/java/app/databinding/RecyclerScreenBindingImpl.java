/*
 * Binds the list screen and keeps one nested binding in step with it. The static block registers
 * the internet check layout as an include under the root at slot 2 and maps six more view ids, and
 * mapBindings fills an eight-slot array. The constructor wraps slot 1 in an IncludedHeaderBinding
 * and links slot 2 as a contained binding. The lifecycle owner, invalidation, pending checks and
 * rebinding are each forwarded to internetCheck.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class RecyclerScreenBindingImpl extends RecyclerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        // Sized to the eight binding slots. Only index 0, the root, carries includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // the internet check layout is included into the root at binding index 2
        sIncludes.setIncludes(
                0,
                new String[]{"layout_internet_check"},
                new int[]{2},
                new int[]{2131558733});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363180, 1);
        sViewsWithIds.put(2131364392, 3);
        sViewsWithIds.put(2131362997, 4);
        sViewsWithIds.put(2131362881, 5);
        sViewsWithIds.put(2131362121, 6);
        sViewsWithIds.put(2131363542, 7);
    }

    public RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, RecyclerScreenBindingImpl.sIncludes, RecyclerScreenBindingImpl.sViewsWithIds));
    }

    private RecyclerScreenBindingImpl(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {

        // Slot 1 holds a plain view that is wrapped in IncludedHeaderBinding here, or left null
        // when mapBindings found no such view. Slot 2 already holds an InternetCheckBinding that
        // mapBindings built from the include entry.
        super(bindingComponent, root, 1, (MaterialButton) bindings[6], (MaterialCardView) bindings[5], (RecyclerView) bindings[4], bindings[1] != null ? IncludedHeaderBinding.bind((View) bindings[1]) : null, (InternetCheckBinding) bindings[2], (ProgressBar) bindings[7], (MaterialToolbar) bindings[3]);

        // Makes internetCheck route its rebind requests through this binding, so the parent's pass
        // covers the child.
        setContainedBinding(internetCheck);

        this.mboundView0 = (RelativeLayout) bindings[0];

        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

        super.setLifecycleOwner(lifecycleOwner);

        // The child gets the same owner, so anything it observes follows this screen's lifecycle.
        internetCheck.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            this.mDirtyFlags = 0;

        }

        // Runs the child's pending bindings after this binding has cleared its own flag.
        executeBindingsOn(internetCheck);

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        // Checked outside the lock, so this binding does not hold its own monitor while the child
        // takes its monitor.
        if (internetCheck.hasPendingBindings()) {

            return true;

        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 2;

        }

        // Invalidating the child before requestRebind means the scheduled pass also finds the
        // child dirty.
        internetCheck.invalidateAll();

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
