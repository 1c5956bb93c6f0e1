/*
 * Abstract holder for an app bar, a RecyclerView and a toolbar, plus factory methods that inflate
 * the layout behind it and return the generated subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    protected ListToolbarBinding(Object root, View rootView, int hw, AppBarLayout appBar, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(root, rootView, hw);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ListToolbarBinding inflate(LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil holds as its default, which is null unless one
        // was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListToolbarBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ListToolbarBinding)ViewDataBinding.inflateInternal(inflater, 2131558468, null, false, component);
    }

}
