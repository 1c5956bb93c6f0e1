/*
 * Exposes an app bar, a toolbar and a RecyclerView for a list screen, with factories that inflate
 * the layout detached from any parent. The constructor keeps the views a subclass located in final
 * fields, and callers read them after inflate returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final RecyclerView list;
    public final MaterialToolbar toolbar;

    protected RecyclerListBinding(Object bindingComponent,
                                  View root,
                                  int localFieldCount,
                                  AppBarLayout appBar,
                                  RecyclerView list,
                                  MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * Uses the default binding component from DataBindingUtil.getDefaultComponent() when the caller has none.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to inflateInternal with a null parent and attachToParent false. The one-argument
     * overload above routes here with the default component.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return inflateInternal(inflater,
                2131558463, null, false, bindingComponent);
    }
}
