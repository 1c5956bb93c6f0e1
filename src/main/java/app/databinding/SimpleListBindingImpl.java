/*
 * Fills SimpleListBinding from a four-slot view map with no variables. The three IDs registered in
 * the static block become the container, list and text views, and slot 0 is the ConstraintLayout
 * root. executeBindings only clears the flag word, so hasPendingBindings reports true only between
 * an invalidateAll and the next execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class SimpleListBindingImpl extends SimpleListBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsById = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public SimpleListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, includes, viewsById));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private SimpleListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 goes to the LinearLayout, slot 3 to the ListView and slot 2 to the TextView,
        // matching the registrations below.
        super(component, root, 0, (LinearLayout)bindings[1], (ListView)bindings[3], (TextView)bindings[2]);

        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);

        this.setRootTag(root);
        // Replaces the initial -1 with 1; either value makes the first hasPendingBindings call
        // return true.
        this.invalidateAll();
    }

    static {
        viewsById.put(2131363299, 1);
        viewsById.put(2131364368, 2);
        viewsById.put(2131363555, 3);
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
