/*
 * Fills DetailsBaseBinding from a layout whose root is a ConstraintLayout. The static block
 * assigns twenty-five view ids to slots 1 to 25, and mapBindings collects the matching views into
 * a 26-entry array with the root at slot 0. The private constructor casts each slot to the type
 * the base constructor expects. There are no variables or observed fields, so the remaining
 * methods only maintain mDirtyFlags, which records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public class DetailsBinding extends DetailsBaseBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final ConstraintLayout mBoundView;
	private long mDirtyFlags = -1L;

	static {
		IncludedLayouts includes = null;
		sIncludes = includes;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		// Slots follow the order of these calls, not the order of the base class fields. The
		// constructor below is where each slot is tied to a field.
		viewsWithIds.put(2131361853, 1);
		sViewsWithIds.put(2131364392, 2);
		sViewsWithIds.put(2131362114, 3);
		sViewsWithIds.put(2131363777, 4);
		sViewsWithIds.put(2131363999, 5);
		sViewsWithIds.put(2131363775, 6);
		sViewsWithIds.put(2131363776, 7);
		sViewsWithIds.put(2131364002, 8);
		sViewsWithIds.put(2131363800, 9);
		sViewsWithIds.put(2131363799, 10);
		sViewsWithIds.put(2131362126, 11);
		sViewsWithIds.put(2131362486, 12);
		sViewsWithIds.put(2131362490, 13);
		sViewsWithIds.put(2131362487, 14);
		sViewsWithIds.put(2131363705, 15);
		sViewsWithIds.put(2131362488, 16);
		sViewsWithIds.put(2131362489, 17);
		sViewsWithIds.put(2131362506, 18);
		sViewsWithIds.put(2131362491, 19);
		sViewsWithIds.put(2131362864, 20);
		sViewsWithIds.put(2131364080, 21);
		sViewsWithIds.put(2131364360, 22);
		sViewsWithIds.put(2131364786, 23);
		sViewsWithIds.put(2131364655, 24);
		sViewsWithIds.put(2131361901, 25);
	}

	public DetailsBinding(DataBindingComponent bindingComponent, View root) {
		// 26 is one more than the highest slot, 25, which leaves room for the root at slot 0.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
	}

	private DetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Traced by slot: detailText1 reads slot 12, detailText2 slot 14, detailText12 slot 4,
		// primaryButton slot 11 and totalValueView slot 25. If the view found for a slot has a
		// different type, its cast throws ClassCastException during construction.
		super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (TextView)bindings[25], (Button)bindings[3], (MaterialButton)bindings[11], (TextView)bindings[12], (TextView)bindings[14], (TextView)bindings[16], (TextView)bindings[17], (TextView)bindings[13], (TextView)bindings[19], (TextView)bindings[18], (TextView)bindings[20], (TextView)bindings[15], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[4], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[5], (TextView)bindings[8], (TextView)bindings[21], (TextView)bindings[22], (MaterialToolbar)bindings[2], (TextView)bindings[24], (TextView)bindings[23]);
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
