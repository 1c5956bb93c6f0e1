/*
 * Fills SettingsFormBaseBinding from a layout whose root is a ConstraintLayout. The static block
 * gives twenty-six view ids slots 1 to 26, and mapBindings collects the views into a 27-entry
 * array with the root at slot 0. The private constructor casts every slot to the type the base
 * constructor expects, using each of slots 1 to 26 exactly once. With no variables or observed
 * fields, the rest of the class only keeps mDirtyFlags to record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.textfield.TextInputEditText;

public class SettingsFormBinding extends SettingsFormBaseBinding {
	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final ConstraintLayout mBoundView;
	/**
	 * Starts with all bits set. The invalidateAll call in the constructor overwrites it with 1
	 * before the constructor returns.
	 */
	private long mDirtyFlags = -1L;

	static {
		IncludedLayouts includes = null;
		sIncludes = includes;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		// Slot numbers follow these calls in order. Adding a view means giving it the next free
		// slot and raising the 27 passed to mapBindings.
		viewsWithIds.put(2131361945, 1);
		sViewsWithIds.put(2131364392, 2);
		sViewsWithIds.put(2131364048, 3);
		sViewsWithIds.put(2131364390, 4);
		sViewsWithIds.put(2131364230, 5);
		sViewsWithIds.put(2131364233, 6);
		sViewsWithIds.put(2131362482, 7);
		sViewsWithIds.put(2131364036, 8);
		sViewsWithIds.put(2131364232, 9);
		sViewsWithIds.put(2131364037, 10);
		sViewsWithIds.put(2131364234, 11);
		sViewsWithIds.put(2131363739, 12);
		sViewsWithIds.put(2131363150, 13);
		sViewsWithIds.put(2131362486, 14);
		sViewsWithIds.put(2131363151, 15);
		sViewsWithIds.put(2131362506, 16);
		sViewsWithIds.put(2131364391, 17);
		sViewsWithIds.put(2131363700, 18);
		sViewsWithIds.put(2131364846, 19);
		sViewsWithIds.put(2131364785, 20);
		sViewsWithIds.put(2131362865, 21);
		sViewsWithIds.put(2131364081, 22);
		sViewsWithIds.put(2131364361, 23);
		sViewsWithIds.put(2131364786, 24);
		sViewsWithIds.put(2131362881, 25);
		sViewsWithIds.put(2131362101, 26);
	}

	public SettingsFormBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
	}

	private SettingsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Traced by slot: appBar 1, toolbar 2, scrollContainer 3, toggleGroupOne 4, buttonTwo 5,
		// contentLayout 7, inputFieldOne 12, switchOne 14, switchTwo 16, primaryButton 18,
		// footerLayout 20, confirmButton 21, detailCard 25 and revealCard 26. A view of the wrong
		// type at any slot makes its cast throw ClassCastException during construction.
		super(bindingComponent, root, 0, (AppBarLayout)bindings[1], (CircularRevealCardView)bindings[26], (LinearLayout)bindings[7], (SwitchCompat)bindings[14], (SwitchCompat)bindings[16], (MaterialButton)bindings[21], (MaterialCardView)bindings[25], (TextView)bindings[13], (TextView)bindings[15], (MaterialButton)bindings[18], (TextInputEditText)bindings[12], (MaterialButton)bindings[8], (TextInputEditText)bindings[10], (NestedScrollView)bindings[3], (MaterialButton)bindings[22], (MaterialButton)bindings[5], (MaterialButton)bindings[9], (MaterialButton)bindings[6], (TextInputEditText)bindings[11], (MaterialButton)bindings[23], (MaterialButtonToggleGroup)bindings[4], (MaterialButtonToggleGroup)bindings[17], (MaterialToolbar)bindings[2], (LinearLayout)bindings[20], (TextInputEditText)bindings[24], (MaterialButton)bindings[19]);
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
