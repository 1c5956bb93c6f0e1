/*
 * Binds a layout with a CoordinatorLayout root that includes another layout, bound separately as
 * an InternetCheckBinding. It passes the root, the included binding, an image, a RecyclerView and
 * a toolbar to HomeScreenBinding's constructor. invalidateAll, executeBindings, hasPendingBindings
 * and setLifecycleOwner each also act on the included binding. hasPendingBindings consults it only
 * when this binding has nothing pending of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public class InternetCheckAppBarBinding extends HomeScreenBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags = -1L;

	static {
		// Sized 5 to match the slot count given to mapBindings below.
		IncludedLayouts includes = new IncludedLayouts(5);
		sIncludes = includes;
		// the root view includes layout_internet_check as binding 1
		includes.setIncludes(0, new String[]{"layout_internet_check"}, new int[]{1}, new int[]{2131558733});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131364392, 2);
		sViewsWithIds.put(2131363731, 3);
		sViewsWithIds.put(2131363703, 4);
	}

	public InternetCheckAppBarBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private InternetCheckAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (InternetCheckBinding)bindings[1], (ImageView)bindings[4], (CoordinatorLayout)bindings[0], (RecyclerView)bindings[3], (MaterialToolbar)bindings[2]);
		// headerLayout is the included binding from slot 1. Registering it as contained makes its
		// rebind requests go through this binding.
		this.setContainedBinding(this.headerLayout);
		this.coordinatorLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.headerLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}

		// The included binding runs its own pending bindings after this one has cleared its flag.
		ViewDataBinding.executeBindingsOn(this.headerLayout);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		// Reached only when this binding's own flag is clear, so an invalidated included layout
		// still reports a pending rebind.
		return this.headerLayout.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// hasPendingBindings here only tests for non-zero, so 2 behaves the same as the 1
			// stored elsewhere.
			this.mDirtyFlags = 2L;
		}

		this.headerLayout.invalidateAll();
		this.requestRebind();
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
