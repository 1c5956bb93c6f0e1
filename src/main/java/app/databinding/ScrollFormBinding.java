/*
 * Binds a scrollable form layout to FormLayoutBinding's twenty-four views, using a
 * twenty-five-slot array from mapBindings. Slot 0 is the ScrollView root, kept privately, and
 * slots 1 to 24 are found through viewIdMap. The private constructor casts each slot and passes it
 * in the superclass's parameter order, which differs from the slot numbering. With no layout
 * variables or observed fields, this binding writes nothing to its views; dirtyFlags only tracks
 * whether the rebind requested by invalidateAll has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ScrollFormBinding extends FormLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    private final ScrollView scrollRoot;
    static {
        includes = null;

        viewIdMap = new SparseIntArray();
        // Twenty-four ids, one for each superclass view. Slot 0, the root, has no entry here.
        viewIdMap.put(2131364392, 1);
        viewIdMap.put(2131363542, 2);
        viewIdMap.put(2131363456, 3);
        viewIdMap.put(2131364391, 4);
        viewIdMap.put(2131362630, 5);
        viewIdMap.put(2131362631, 6);
        viewIdMap.put(2131362632, 7);
        viewIdMap.put(2131363461, 8);
        viewIdMap.put(2131363523, 9);
        viewIdMap.put(2131364152, 10);
        viewIdMap.put(2131363762, 11);
        viewIdMap.put(2131363763, 12);
        viewIdMap.put(2131364011, 13);
        viewIdMap.put(2131363437, 14);
        viewIdMap.put(2131364143, 15);
        viewIdMap.put(2131363438, 16);
        viewIdMap.put(2131362049, 17);
        viewIdMap.put(2131362108, 18);
        viewIdMap.put(2131363518, 19);
        viewIdMap.put(2131362137, 20);
        viewIdMap.put(2131363522, 21);
        viewIdMap.put(2131362146, 22);
        viewIdMap.put(2131362076, 23);
        viewIdMap.put(2131362144, 24);
    }

    public ScrollFormBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 25, includes, viewIdMap));
    }

    private ScrollFormBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Traced for the leading arguments: slot 17 is the TextInputEditText argument, then slots
        // 23, 18, 20, 24, 22, 5, 6 and 7 supply the eight MaterialButton arguments in order.
        // Further along, slot 2 is the ProgressBar and slot 1 the toolbar.
        super(component, view, 0, (TextInputEditText)bindings[17], (MaterialButton)bindings[23], (MaterialButton)bindings[18], (MaterialButton)bindings[20], (MaterialButton)bindings[24], (MaterialButton)bindings[22], (MaterialButton)bindings[5], (MaterialButton)bindings[6], (MaterialButton)bindings[7], (LinearLayout)bindings[14], (TextInputLayout)bindings[16], (LinearLayout)bindings[3], (LinearLayout)bindings[8], (LinearLayout)bindings[19], (LinearLayout)bindings[21], (LinearLayout)bindings[9], (ProgressBar)bindings[2], (TextInputLayout)bindings[11], (TextInputEditText)bindings[12], (RelativeLayout)bindings[13], (Spinner)bindings[15], (Spinner)bindings[10], (MaterialButtonToggleGroup)bindings[4], (MaterialToolbar)bindings[1]);
        dirtyFlags = -1;
        this.scrollRoot = (ScrollView)bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(view);
        // Overwrites the -1 set above with 1 and schedules the first executeBindings through
        // requestRebind.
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
            // Read under the lock that invalidateAll and executeBindings also take, so the check
            // never sees a half-written long.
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
