/*
 * Exposes a bottom navigation bar and a fragment container, with factories that inflate the
 * layout. The constructor stores the views that a subclass resolved, and no bound variables are
 * declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;
    public final FragmentContainerView navHostContainer;

    protected MainNavigationBinding(Object bindingComponent,
                                    View root,
                                    int localFieldCount,
                                    BottomNavigationView bottomNavigation,
                                    FragmentContainerView navHostContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.navHostContainer = navHostContainer;
    }

    /**
     * Uses the default binding component from DataBindingUtil.getDefaultComponent() when the caller has none.
     */
    public static MainNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attachToParent, so the returned root is detached and the
     * caller must place it. The one-argument overload above supplies the default component.
     */
    public static MainNavigationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return inflateInternal(inflater,
                2131558481, null, false, bindingComponent);
    }
}
