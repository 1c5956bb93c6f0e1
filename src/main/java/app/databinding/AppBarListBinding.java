/*
 * Binds a layout whose root is a ConstraintLayout and hands its app bar, toolbar and RecyclerView
 * to RecyclerListBinding's constructor. The static block maps three view ids to slots 1 to 3 of
 * the array that mapBindings fills, with slot 0 holding the root. The private constructor casts
 * each slot to its view type. The layout declares no variables, so the remaining methods only use
 * mDirtyFlags to track whether a rebind has been requested since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class AppBarListBinding extends RecyclerListBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final ConstraintLayout mBoundView;
	/**
	 * Begins with every bit set. The constructor's invalidateAll then stores 1, and
	 * executeBindings resets it to 0.
	 */
	private long mDirtyFlags = -1L;

	static {
		ViewDataBinding.IncludedLayouts includes = null;
		sIncludes = includes;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		viewsWithIds.put(2131361944, 1);
		sViewsWithIds.put(2131364392, 2);
		sViewsWithIds.put(2131363778, 3);
	}

	public AppBarListBinding(DataBindingComponent bindingComponent, View root) {
		// The count 4 is the highest slot in sViewsWithIds plus one, so slot 3 fits in the array
		// alongside the root at slot 0.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private AppBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (RecyclerView)bindings[3], (MaterialToolbar)bindings[2]);
		ConstraintLayout boundView = (ConstraintLayout)bindings[0];
		this.mBoundView = boundView;
		boundView.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}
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
