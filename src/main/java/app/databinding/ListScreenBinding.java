/*
 * Abstract base for a list screen. It exposes two RecyclerViews, two progress bars, a refresh
 * button, a floating action button, a RelativeLayout, a toolbar with its title view, and an
 * included item binding named appbarLayout. ScreenWithFabBinding supplies these. The static
 * inflate methods build the binding from the layout resource through the data binding library,
 * without a parent. The constructor stores each argument under the field of the same name;
 * appbarLayout comes seventh among the arguments even though it is declared first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListScreenBinding extends ViewDataBinding {
    /**
     * This field holds a nested binding rather than a view, and it is null when
     * ScreenWithFabBinding finds no view for its slot.
     */
    public final IncludedItemBinding appbarLayout;
    public final FloatingActionButton btnFavoriteAdd;
    public final MaterialButton buttonRefresh;
    public final ProgressBar loading2;
    public final RecyclerView recyclerView;
    public final RelativeLayout refresher;
    public final ProgressBar searchProgress;
    public final RecyclerView searchRecyclerView;
    public final MaterialToolbar toolbar;
    public final TextView toolbarTitle;
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton btnFavoriteAdd, MaterialButton buttonRefresh, ProgressBar loading2, RecyclerView recyclerView, RelativeLayout refresher, ProgressBar searchProgress, IncludedItemBinding appbarLayout, RecyclerView searchRecyclerView, MaterialToolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFavoriteAdd = btnFavoriteAdd;
        this.buttonRefresh = buttonRefresh;
        this.loading2 = loading2;
        this.recyclerView = recyclerView;
        this.refresher = refresher;
        this.searchProgress = searchProgress;
        this.appbarLayout = appbarLayout;
        this.searchRecyclerView = searchRecyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component, which is null unless one has been
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListScreenBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, 2131558497, null, false, component);
    }
}
