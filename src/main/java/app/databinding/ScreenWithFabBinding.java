/*
 * Binds a list screen layout with a floating action button to ListScreenBinding's views, using a
 * twelve-slot array from mapBindings. Slots 0 and 1 hold the RelativeLayout root and a
 * ConstraintLayout, both kept privately. Slots 2 to 11 come from viewIdMap, and slot 2 is wrapped
 * in a nested IncludedItemBinding instead of being passed as a view. There are no variables or
 * observed fields, so executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScreenWithFabBinding extends ListScreenBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout contentLayout;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Numbering starts at 2. Slot 1 has no id entry, so mapBindings can fill it only from a
        // binding tag on the view, not from an id.
        viewIdMap.put(2131363724, 2);
        viewIdMap.put(2131364392, 3);
        viewIdMap.put(2131363542, 4);
        viewIdMap.put(2131363972, 5);
        viewIdMap.put(2131362076, 6);
        viewIdMap.put(2131362485, 7);
        viewIdMap.put(2131364725, 8);
        viewIdMap.put(2131362484, 9);
        viewIdMap.put(2131362483, 10);
        viewIdMap.put(2131361896, 11);
    }

    public ScreenWithFabBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includes, viewIdMap));
    }

    private ScreenWithFabBinding(DataBindingComponent component, View view, Object[] bindings) {
        // When slot 2 is empty, appbarLayout is null; otherwise IncludedItemBinding.bind wraps
        // that view. Traced: slot 11 becomes btnFavoriteAdd, 6 buttonRefresh, 10 loading2, 9
        // recyclerView, 7 refresher and 8 toolbarTitle.
        super(component, view, 0, (FloatingActionButton)bindings[11], (MaterialButton)bindings[6], (ProgressBar)bindings[10], (RecyclerView)bindings[9], (RelativeLayout)bindings[7], (ProgressBar)bindings[4], bindings[2] != null ? IncludedItemBinding.bind((View)bindings[2]) : null, (RecyclerView)bindings[5], (MaterialToolbar)bindings[3], (TextView)bindings[8]);
        dirtyFlags = -1;
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout)bindings[1];
        this.contentLayout.setTag(null);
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
        // Written under the same lock as the reads, because the Java language does not guarantee
        // that writes to a plain long are atomic.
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
