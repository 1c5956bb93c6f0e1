/*
 * Holds typed references for a home screen: a coordinator layout, a toolbar, an avatar image, a
 * recycler list and a nested header binding. The protected constructor only stores the views a
 * subclass passes in. Unlike the form and navigation bindings, it has no inflate factory.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class HomeScreenBinding extends ViewDataBinding {

    /**
     * An included layout, exposed as its own binding object rather than as a plain view.
     */
    public final InternetCheckBinding headerLayout;
    public final ImageView avatar;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    protected HomeScreenBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                InternetCheckBinding headerLayout,
                                ImageView avatar,
                                CoordinatorLayout coordinatorLayout,
                                RecyclerView recyclerView,
                                MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.avatar = avatar;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
