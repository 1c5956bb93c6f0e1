/*
 * Binds a card layout to the seven views that CardActionsBinding exposes, plus a root card kept
 * privately. The public constructor lets mapBindings fill an eight-slot array from the ids in
 * viewIdMap. The private constructor casts each slot and passes it up in the superclass's
 * parameter order. The layout has no variables or observed fields, so dirtyFlags only records
 * whether a rebind has run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public class ButtonCardBinding extends CardActionsBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final CircularRevealCardView card;
    private long dirtyFlags;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slot 0, the root card, has
        // no entry here.
        viewIdMap.put(2131362615, 1);
        viewIdMap.put(2131363796, 2);
        viewIdMap.put(2131364000, 3);
        viewIdMap.put(2131364002, 4);
        viewIdMap.put(2131363800, 5);
        viewIdMap.put(2131363853, 6);
        viewIdMap.put(2131362125, 7);
    }

    public ButtonCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includes, viewIdMap));
    }

    private ButtonCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The slots reach the superclass out of numeric order: slot 7 becomes button, 1 des, 2
        // footer, 5 sub, 6 subSub, 3 title and 4 tvDate.
        super(component, view, 0, (MaterialButton)bindings[7], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[4]);
        dirtyFlags = -1;
        this.card = (CircularRevealCardView)bindings[0];
        this.card.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a rebind only marks the binding clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
