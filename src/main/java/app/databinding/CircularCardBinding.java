/*
 * Binds a card layout to CardInfoBinding's six views plus a private root card, using a seven-slot
 * array from mapBindings. The layout has no variables or observed fields, so each rebind only
 * resets dirtyFlags. invalidateAll marks the binding dirty and schedules that rebind through
 * requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public class CircularCardBinding extends CardInfoBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final CircularRevealCardView card;
    private long dirtyFlags;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Ids map to slots 1 through 6; slot 0 holds the root card.
        viewIdMap.put(2131363549, 1);
        viewIdMap.put(2131363673, 2);
        viewIdMap.put(2131362539, 3);
        viewIdMap.put(2131364788, 4);
        viewIdMap.put(2131363853, 5);
        viewIdMap.put(2131361971, 6);
    }

    public CircularCardBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includes, viewIdMap));
    }

    private CircularCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Traced: slot 6 becomes badge, 3 description, 1 image, 2 subtitle, 5 title and 4 footer,
        // following the superclass parameter order rather than the slot numbers.
        super(component, view, 0, (ImageView)bindings[6], (TextView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[5], (TextView)bindings[4]);
        // Any nonzero value marks pending work; invalidateAll below replaces it with 1 and
        // requests the first rebind.
        dirtyFlags = -1;
        this.card = (CircularRevealCardView)bindings[0];
        this.card.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
