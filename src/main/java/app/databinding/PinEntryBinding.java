/*
 * Fills PinEntryBaseBinding from a layout whose root is a CoordinatorLayout. Seven view ids get
 * slots 1 to 7, and mapBindings gathers the matching views into an 8-entry array with the root at
 * slot 0. The private constructor casts each slot to the base constructor's parameter types. With
 * no variables, the binding only tracks whether a rebind is pending in mDirtyFlags, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import me.philio.pinentry.PinEntryView;

public class PinEntryBinding extends PinEntryBaseBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final CoordinatorLayout mBoundView;
	private long mDirtyFlags = -1L;

	static {
		IncludedLayouts includes = null;
		sIncludes = includes;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		viewsWithIds.put(2131364392, 1);
		sViewsWithIds.put(2131363770, 2);
		sViewsWithIds.put(2131363768, 3);
		sViewsWithIds.put(2131363769, 4);
		sViewsWithIds.put(2131362122, 5);
		sViewsWithIds.put(2131364496, 6);
		sViewsWithIds.put(2131364599, 7);
	}

	public PinEntryBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private PinEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// By slot: appBar 1, iconView 2, toolbar 3, inputView 4, actionButton 5, hintView 6,
		// toolbarTitleView 7. The root from slot 0 goes to mBoundView and has its tag cleared.
		super(bindingComponent, root, 0, (MaterialButton)bindings[5], (ImageView)bindings[2], (TextView)bindings[3], (PinEntryView)bindings[4], (MaterialToolbar)bindings[1], (TextView)bindings[6], (TextView)bindings[7]);
		CoordinatorLayout boundView = (CoordinatorLayout)bindings[0];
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
			// Read under the same lock that invalidateAll and executeBindings use when writing, so
			// a flag set on another thread is seen here.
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
