/*
 * Concrete binding for toast_custom_success with two slots: the root LinearLayout in slot 0 and
 * the message TextView in slot 1, both passed to LinearTextBinding. Here the root itself is handed
 * to the parent constructor, and the tag is cleared on the inherited contentLayout field. The
 * dirty-flag cycle is the usual one: invalidateAll sets the flag, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.R;

/**
 * Binding of toast_custom_success: the root layout in slot 0 and the message text by its id.
 */
public class ToastCustomSuccessBinding extends LinearTextBinding {

    /**
     * There are no included layouts, so mapBindings gets null and only looks up ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the message text needs an id, because the root is always slot 0.
        sViewsWithIds.put(R.id.message_text, 1);
    }

    private long mDirtyFlags = -1;

    public ToastCustomSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root plus message_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToastCustomSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag on the inherited contentLayout view before setRootTag stores this binding
        // on the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
