/*
 * Builds the concrete dialog binding. The static block maps five view ids to array slots 1 to 5,
 * mapBindings fills a six-slot array from the inflated root, and the private constructor casts
 * each slot into the parent's fields. The layout has no variables, so executeBindings only clears
 * mDirtyFlags, and hasPendingBindings reports whether that flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class CheckBoxDialogBindingImpl extends CheckBoxDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings call clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364368, 1);
        sViewsWithIds.put(2131364194, 2);
        sViewsWithIds.put(2131362301, 3);
        sViewsWithIds.put(2131362201, 4);
        sViewsWithIds.put(2131363743, 5);
    }

    public CheckBoxDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Java allows no statement before this(...), so the array is built inside the argument
        // list and handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, CheckBoxDialogBindingImpl.sIncludes, CheckBoxDialogBindingImpl.sViewsWithIds));
    }

    private CheckBoxDialogBindingImpl(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {

        // Slot 0 is the root, and the other slots go to the parent in its parameter order, not
        // slot order: cancelButton comes from slot 4 and messageView from slot 1.
        super(bindingComponent, root, 0, (MaterialButton) bindings[4], (AppCompatCheckBox) bindings[3], (MaterialButton) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);

        this.mboundView0 = (ConstraintLayout) bindings[0];

        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            this.mDirtyFlags = 0;

        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            return mDirtyFlags != 0;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            mDirtyFlags = 1;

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
