/*
 * Connects a five-slot view map to PagerScreenBaseBinding without any bound variables. The
 * constructor passes slots 1 to 4 to the base class in the order RecyclerView,
 * FloatingActionButton, TextView, ViewPager2, and keeps slot 0, a LinearLayout, as the root. The
 * flags only record whether a rebind is pending; executeBindings clears them and touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HomeScreenBinding2 extends PagerScreenBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public HomeScreenBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private HomeScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the registration order: slot 1 is the ViewPager2 and
        // goes last, while slot 3 goes first as the RecyclerView.
        super(bindingComponent, root, 0, (RecyclerView)bindings[3], (FloatingActionButton)bindings[4], (TextView)bindings[2], (ViewPager2)bindings[1]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 1, so a first executeBindings is still reported as pending after
        // construction.
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(2131364126, 1);
        sViewsWithIds.put(2131364118, 2);
        sViewsWithIds.put(2131363070, 3);
        sViewsWithIds.put(2131363698, 4);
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
