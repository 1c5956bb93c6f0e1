/*
 * Abstract base holding a row's LinearLayout root and its label TextView. The constructor stores
 * each under its matching name, and RowTitleBinding reads root back to clear its tag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleRowBinding extends ViewDataBinding {
    public final TextView label;
    public final LinearLayout root;
    protected SimpleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.label = label;
    }
}
