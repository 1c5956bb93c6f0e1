package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the bottom navigation and fragment host of the main layout.
 */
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
     * Uses the default binding component from f_2.d() when the caller has none.
     */
    public static MainNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, f_2.d());
    }

    public static MainNavigationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller decides where the root view
        // goes.
        return s(inflater,
                2131558481, null, false, bindingComponent);
    }
}
