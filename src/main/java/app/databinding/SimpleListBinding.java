/*
 * Abstract binding that holds a container LinearLayout, a ListView and a TextView, each handed in
 * once by the generated subclass; it declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleListBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final ListView listView;
    public final TextView emptyText;

    /**
     * The argument order is container, list, text; SimpleListBindingImpl passes slots 1, 3 and 2
     * in that order.
     */
    protected SimpleListBinding(Object root, View rootView, int hw, LinearLayout containerLayout, ListView listView, TextView emptyText) {
        super(root, rootView, hw);
        this.containerLayout = containerLayout;
        this.listView = listView;
        this.emptyText = emptyText;
    }
}
