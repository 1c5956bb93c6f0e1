/*
 * Wires the edit form layout to its binding. Twelve view ids are mapped to slots 1 to 12, and
 * mapBindings collects those views and the RelativeLayout root into a 13-slot array. The private
 * constructor then passes them to EditFormBinding. No variables or observable fields exist, so
 * setVariable and onFieldChange refuse everything and executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class EditFormBindingImpl extends EditFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array. Ids must be unique, because a repeated
     * key would overwrite the earlier slot and leave it empty.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363549, 1);
        sViewsWithIds.put(2131364611, 2);
        sViewsWithIds.put(2131362718, 3);
        sViewsWithIds.put(2131363111, 4);
        sViewsWithIds.put(2131362743, 5);
        sViewsWithIds.put(2131363112, 6);
        sViewsWithIds.put(2131364518, 7);
        sViewsWithIds.put(2131364600, 8);
        sViewsWithIds.put(2131362142, 9);
        sViewsWithIds.put(2131364612, 10);
        sViewsWithIds.put(2131361818, 11);
        sViewsWithIds.put(2131362078, 12);
    }

    public EditFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, EditFormBindingImpl.sIncludes, EditFormBindingImpl.sViewsWithIds));
    }

    private EditFormBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {

        // Slot order differs from parameter order: containerLayout comes from slot 11, thirdIcon
        // from slot 1 and thirdLabel from slot 2. If a slot's view type does not match its cast,
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[11], (ImageView) bindings[12], (MaterialButton) bindings[9], (EditText) bindings[3], (EditText) bindings[5], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[10]);

        this.mboundView0 = (RelativeLayout) bindings[0];

        this.mboundView0.setTag(null);

        setRootTag(root);

        // Marks the binding dirty and schedules a rebind pass, which runs executeBindings.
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
