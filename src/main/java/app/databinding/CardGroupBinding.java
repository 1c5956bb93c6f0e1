/*
 * Fills CardGroupBaseBinding from a layout whose root is a LinearLayout. mapBindings puts the root
 * in slot 0 and the four listed ids in slots 1 to 4, and the private constructor casts each slot
 * to the view type the base class expects. There are no variables or observed fields, so
 * setVariable and onFieldChange return false for any input and mDirtyFlags only records whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public class CardGroupBinding extends CardGroupBaseBinding {
	private static final IncludedLayouts sIncludedLayouts;
	private static final SparseIntArray sViewsWithIds;
	private final LinearLayout mBoundView;
	private long mDirtyFlags = -1L;

	static {
		IncludedLayouts includes = null;
		sIncludedLayouts = includes;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		viewsWithIds.put(2131364392, 1);
		sViewsWithIds.put(2131362231, 2);
		sViewsWithIds.put(2131362259, 3);
		sViewsWithIds.put(2131362215, 4);
	}

	public CardGroupBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
	}

	private CardGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order differs from parameter order here: slots 4, 2 and 3 become firstCard,
		// secondCard and thirdCard, and slot 1 becomes the toolbar.
		super(bindingComponent, root, 0, (MaterialCardView)bindings[4], (MaterialCardView)bindings[2], (MaterialCardView)bindings[3], (MaterialToolbar)bindings[1]);
		LinearLayout boundView = (LinearLayout)bindings[0];
		this.mBoundView = boundView;
		boundView.setTag(null);
		this.setRootTag(root);
		// Called last, after every field is assigned, so the rebind it requests sees a fully built
		// binding.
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
