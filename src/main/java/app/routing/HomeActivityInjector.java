package app.routing;

import com.dornedex.daktarbhai.activities.root.HomeActivity;

/** Field-injection seam for [HomeActivity]. */
public interface HomeActivityInjector {
    /**
     * Implementations fill the given activity's injected fields.
     */
    void inject(HomeActivity activity);
}
